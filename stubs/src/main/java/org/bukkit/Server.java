// Stand-in for the Bukkit API's Server, and the server's part: main loads the plugin that plugin.yml names and runs one anvil.
package org.bukkit;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.Repairable;
import org.bukkit.inventory.view.AnvilView;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public interface Server {
    PluginManager getPluginManager();

    // Usage: LEFT RIGHT [RENAME_TEXT], an item written MATERIAL[,ENCHANTMENT=LEVEL...][,damage=N][,repairCost=N], - an empty slot.
    static void main(String[] args) throws Exception {
        System.out.println(anvil(args[0], args[1], args.length > 2 ? args[2] : ""));
    }

    // Loads and enables the plugin, fires a PrepareAnvilEvent for the two items and tells the result and its cost.
    static String anvil(String left, String right, String renameText) throws Exception {
        String yml = new String(Server.class.getResourceAsStream("/plugin.yml").readAllBytes(), StandardCharsets.UTF_8);
        Matcher main = Pattern.compile("(?m)^main: *(\\S+)").matcher(yml);
        main.find();
        JavaPlugin plugin = (JavaPlugin) Class.forName(main.group(1)).getConstructor().newInstance();
        Host server = new Host();
        plugin.init(server);
        plugin.onEnable();
        Anvil anvil = new Anvil(renameText);
        anvil.setItem(0, item(left));
        anvil.setItem(1, item(right));
        PrepareAnvilEvent event = new PrepareAnvilEvent(anvil, anvil);
        server.getPluginManager().callEvent(event);
        return event.getResult() == null ? "no result" : event.getResult() + "\nrepair cost " + anvil.getRepairCost();
    }

    private static ItemStack item(String text) {
        if (text.equals("-"))
            return null;
        String[] parts = text.split(",");
        ItemStack item = new ItemStack(Material.valueOf(parts[0]));
        for (int i = 1; i < parts.length; i++) {
            String[] pair = parts[i].split("=");
            int value = Integer.parseInt(pair[1]);
            ItemMeta meta = item.getItemMeta();
            if (pair[0].equals("damage"))
                ((Damageable) meta).setDamage(value);
            else if (pair[0].equals("repairCost"))
                ((Repairable) meta).setRepairCost(value);
            else if (meta instanceof EnchantmentStorageMeta storageMeta)
                storageMeta.addStoredEnchant(Enchantment.valueOf(pair[0]), value, true);
            else {
                item.addUnsafeEnchantment(Enchantment.valueOf(pair[0]), value);
                continue;
            }
            item.setItemMeta(meta);
        }
        return item;
    }

    class Host implements Server, PluginManager {
        private final Map<Method, Listener> handlers = new LinkedHashMap<>();

        public PluginManager getPluginManager() {
            return this;
        }

        public void registerEvents(Listener listener, Plugin plugin) {
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class))
                    handlers.put(method, listener);
        }

        public void callEvent(Event event) {
            handlers.forEach((method, listener) -> {
                if (method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        // Unlike Bukkit, which logs a handler's exception and goes on to the next
                        // handler, this rethrows it, so a failing listener fails the whole call.
                        throw new IllegalStateException(e);
                    }
                }
            });
        }
    }

    class Anvil implements AnvilInventory, AnvilView {
        /**
         * Only the two input slots exist, so getItem(2), Bukkit's result slot, throws here.
         */
        private final ItemStack[] items = new ItemStack[2];
        private final String renameText;
        private int repairCost;

        Anvil(String renameText) {
            this.renameText = renameText;
        }

        public ItemStack getItem(int index) {
            return items[index];
        }

        public void setItem(int index, ItemStack item) {
            items[index] = item;
        }

        public String getRenameText() {
            return renameText;
        }

        public void setRepairCost(int cost) {
            repairCost = cost;
        }

        public int getRepairCost() {
            return repairCost;
        }
    }
}
