/*
 * Takes over anvil results whenever either input carries a protection-type enchantment, letting
 * the four protection types merge with each other instead of conflicting. On each anvil
 * preparation, onAnvilPrepare clones the left item, merges the right item's enchantments into it,
 * combines durability when two pieces of the same armor are joined, and applies the rename text.
 * It then prices the operation with calculateCost from the original two stacks. getEnchants reads
 * enchanted books and ordinary items the same way. When the gate fails, or the sacrifice is
 * neither matching armor nor a book, the server's own result stays in place.
 */
package com.bravovan.superArmor;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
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
import org.bukkit.plugin.java.JavaPlugin;

public final class SuperArmor extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
    }

    /**
     * Enchanted books keep their enchantments as stored enchantments rather than applied ones, so
     * both kinds are read through this one method.
     */
    private Map<Enchantment, Integer> getEnchants(ItemStack item) {
        if (item.getItemMeta() instanceof final EnchantmentStorageMeta meta) {
            return meta.getStoredEnchants();
        }
        return item.getEnchantments();
    }

    /**
     * The stored repair cost is already the prior-work penalty in levels, 2^n - 1 after n anvil
     * uses, e.g. 3 prior anvil uses give 7; an item without Repairable meta adds nothing.
     */
    private int getPenalty(ItemStack item) {
        if (item.getItemMeta() instanceof final Repairable meta) {
            return meta.getRepairCost();
        }
        return 0;
    }

    private boolean isProtection(Enchantment enchant) {
        return enchant == Enchantment.PROTECTION ||
                enchant == Enchantment.PROJECTILE_PROTECTION ||
                enchant == Enchantment.FIRE_PROTECTION ||
                enchant == Enchantment.BLAST_PROTECTION;
    }

    private boolean isArmor(ItemStack item) {
        return switch (item.getType()) {
            case LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS -> true;
            case CHAINMAIL_HELMET, CHAINMAIL_CHESTPLATE, CHAINMAIL_LEGGINGS, CHAINMAIL_BOOTS -> true;
            case IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS -> true;
            case GOLDEN_HELMET, GOLDEN_CHESTPLATE, GOLDEN_LEGGINGS, GOLDEN_BOOTS -> true;
            case DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS -> true;
            case NETHERITE_HELMET, NETHERITE_CHESTPLATE, NETHERITE_LEGGINGS, NETHERITE_BOOTS -> true;
            case TURTLE_HELMET -> true;
            default -> false;
        };
    }

    private int calculateCost(ItemStack target, ItemStack sacrifice, boolean renamed, boolean repair) {
        // A plain int cannot be changed inside the forEach lambda, so the running total lives in
        // an AtomicInteger.
        AtomicInteger cost = new AtomicInteger();
        // spotless:off
        getEnchants(sacrifice).forEach((enchant, level) -> {
            if (!isValidEnchant(target, enchant)) return;
            // Protection types are exempt from the conflict check with each other, and an
            // enchantment with itself, so stacking either is priced as a normal merge rather than
            // a conflict.
            boolean conflict = getEnchants(target).keySet().stream()
                    .anyMatch(e -> e != enchant && (!isProtection(enchant) || !isProtection(e))
                            && enchant.conflictsWith(e));
            // Each conflicting enchantment costs a flat one level, matching onAnvilPrepare, which
            // leaves it off the result.
            if (conflict) {
                cost.getAndIncrement();
            } else {
                int multiplier = Multiplier.multipliers.get(enchant).item;
                if (sacrifice.getType() == Material.ENCHANTED_BOOK)
                    multiplier = Multiplier.multipliers.get(enchant).book;
                int targetLevel = getEnchants(target).getOrDefault(enchant, 0);
                // Equal levels merge to one higher, capped at the maximum: an item multiplier of 1
                // with Sharpness III on both sides gives 1 * min(4, 5) = 4.
                if (targetLevel == level) {
                    cost.getAndAdd(multiplier * Math.min(level + 1, enchant.getMaxLevel()));
                } else {
                    // Unequal levels keep the higher one, so a level 2 sacrifice onto level 3 with
                    // multiplier 1 adds 3; an enchantment the target lacks counts as level 0.
                    cost.getAndAdd(multiplier * Math.max(level, targetLevel));
                }
            }
        });
        // spotless:on
        cost.getAndAdd(getPenalty(target) + getPenalty(sacrifice));
        if (repair)
            cost.getAndAdd(2);
        if (renamed)
            cost.getAndIncrement();
        return cost.get();
    }

    private boolean isValidEnchant(ItemStack item, Enchantment enchant) {
        // Applicability is tested on a fresh stack of the same material, so only the material
        // decides; an enchanted book target accepts anything.
        return enchant.canEnchantItem(new ItemStack(item.getType())) || item.getType() == Material.ENCHANTED_BOOK;
    }

    @EventHandler
    public void onAnvilPrepare(final PrepareAnvilEvent event) {
        final AnvilInventory inv = event.getInventory();
        final ItemStack left = inv.getItem(0);
        final ItemStack right = inv.getItem(1);
        if (left == null || right == null)
            return;
        // spotless:off
        if (getEnchants(left).keySet().stream().anyMatch(this::isProtection)
                || getEnchants(right).keySet().stream().anyMatch(this::isProtection)) {
            // Only reached when a protection-type enchantment is present on either side; the
            // result starts as a copy so the left input stays untouched.
            ItemStack result = left.clone();
            boolean repair = false;
            getEnchants(right).forEach((enchant, level) -> {
                if (!isValidEnchant(left, enchant)) return;
                // An enchantment that conflicts with one on the left is left out, as calculateCost
                // prices it; protection types stack.
                if (getEnchants(left).keySet().stream().anyMatch(e -> e != enchant
                        && (!isProtection(enchant) || !isProtection(e)) && enchant.conflictsWith(e)))
                    return;
                // The -1 default never equals a real level, so only an enchantment present on both
                // sides at the same level is raised: III and III become IV, capped at the maximum.
                if (Objects.equals(getEnchants(left).getOrDefault(enchant, -1), level))
                    level = Math.min(enchant.getMaxLevel(), level+1);
                else
                    level = Math.max(level, getEnchants(left).getOrDefault(enchant, 0));
                // A book result must receive a stored enchantment; addUnsafeEnchantment on other
                // items skips level and applicability checks.
                if (result.getItemMeta() instanceof EnchantmentStorageMeta storageMeta) {
                    storageMeta.addStoredEnchant(enchant, level, true);
                    result.setItemMeta(storageMeta);
                } else
                    result.addUnsafeEnchantment(enchant, level);
            });
            // Armor sacrifices must be the same item type, and other sacrifices enchanted books
            // (not a repair material), otherwise the server's result is left unchanged.
            if (isArmor(right)) {
                if (left.getType() != right.getType())
                    return;
                int maxDamage = result.getType().getMaxDurability();
                Damageable leftMeta = (Damageable) left.getItemMeta();
                Damageable rightMeta = (Damageable) right.getItemMeta();
                Damageable resultMeta = (Damageable) result.getItemMeta();
                if (leftMeta == null || rightMeta == null || resultMeta == null)
                    return;
                int leftDurability = maxDamage - leftMeta.getDamage();
                int rightDurability = maxDamage - rightMeta.getDamage();
                // Remaining durability is summed and capped: with a maximum of 100, damage 70 on
                // the left and 50 on the right leave 30 + 50 = 80, so damage 20.
                int durability = Math.min(leftDurability + rightDurability, maxDamage);
                int damage = maxDamage - durability;
                // Since the result is a copy of the left item, repair is true only when the
                // combined damage differs from the left's own, which adds two levels in
                // calculateCost.
                repair = resultMeta.getDamage() != damage;
                resultMeta.setDamage(damage);
                result.setItemMeta(resultMeta);
            } else if (right.getType() != Material.ENCHANTED_BOOK)
                return;
            ItemMeta meta = result.getItemMeta();
            if (meta == null) return;
            AnvilView view = event.getView();
            String renameText = view.getRenameText();
            boolean renamed = !meta.getDisplayName().equals(renameText);
            meta.setDisplayName(renameText);
            result.setItemMeta(meta);
            // spotless:on
            view.setRepairCost(calculateCost(left, right, renamed, repair));
            // Replaces the server's prepared result; the cost just set was computed from the
            // untouched left and right stacks, so their own penalties and levels are what get
            // charged.
            event.setResult(result);
        }
    }
}
