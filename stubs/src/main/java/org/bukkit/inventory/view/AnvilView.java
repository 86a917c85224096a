// Stand-in for the Bukkit API's AnvilView.
package org.bukkit.inventory.view;

public interface AnvilView {
    String getRenameText();

    void setRepairCost(int cost);

    int getRepairCost();
}
