/*
 * Client screen for a loot box: a side panel with the box, the jackpot counter and a contents
 * toggle, plus either a scrolling roulette rail or a scrollable list of possible drops. Clicking
 * the main button resets the roll state and sends an open request to the server; setReward later
 * delivers the result, and updateAnimation eases the rail so the reward copy placed at
 * TARGET_INDEX stops under the pointers before finishOpening plays the reveal. All layout is done
 * in a fixed 400 by 225 virtual space that the scale and offset helpers map onto the real screen,
 * both for drawing and for mouse hit tests. Claiming, or closing while a roll is open or
 * unclaimed, notifies the server.
 */
package fr.soldevo.client;

import fr.soldevo.config.ModClientConfig;
import fr.soldevo.lootbox.LootBoxContents;
import fr.soldevo.lootbox.LootBoxRarity;
import fr.soldevo.network.ClaimLootBoxRewardPacket;
import fr.soldevo.network.CloseLootBoxScreenPacket;
import fr.soldevo.network.ModNetwork;
import fr.soldevo.network.OpenLootBoxPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModList;

/**
 * State moves idle, then opening (spinning until a result arrives, then easing), then either
 * reward shown or failed; the contents list is only reachable from idle with no reward.
 */
public class LootBoxScreen extends Screen {
    private static final Component TITLE = text("title");
    private static final Component SUBTITLE = text("subtitle");

    private static final Component STATE_IDLE = text("state.idle");
    private static final Component STATE_OPENING = text("state.opening");
    private static final Component STATE_REWARD = text("state.reward");
    private static final Component STATE_JACKPOT = text("state.jackpot");
    private static final Component STATE_FAILED = text("state.failed");

    private static final Component BUTTON_OPEN = text("button.open");
    private static final Component BUTTON_OPENING = text("button.opening");
    private static final Component BUTTON_CLAIM = text("button.claim");
    private static final Component BUTTON_CONTENTS = text("button.contents");
    private static final Component BUTTON_BACK = text("button.back");

    private static final Component JACKPOT_LABEL = text("jackpot.label");
    private static final Component JACKPOT_NEXT = text("jackpot.next");

    private static final Component CONTENTS_TITLE = text("contents.title");
    private static final Component CONTENTS_CHANCE_LOW = text("contents.chance_low");
    private static final Component CONTENTS_RANDOM_ENCHANT = text("contents.random_enchant");

    /**
     * Prefixes every key with screen.soldevo. and forwards the format arguments, so all labels
     * share one namespace.
     */
    private static Component text(String key, Object... args) {
        return Component.m_237110_("screen.soldevo." + key, args);
    }

    /**
     * COLOR_ constants carry full alpha and are drawn as they are.
     */
    private static final int COLOR_BACKGROUND = 0xFF120B1F;
    private static final int COLOR_PANEL = 0xFF1C1230;
    private static final int COLOR_BORDER = 0xFF6D3FB0;
    private static final int COLOR_ACCENT = 0xFFE3C4FF;
    private static final int COLOR_RAIL = 0xFF0B0615;
    private static final int COLOR_SLOT = 0xFF180F2A;
    private static final int COLOR_SLOT_BORDER = 0xFF3A2564;
    private static final int COLOR_SLOT_SELECTED = 0xFF2D1A52;
    private static final int COLOR_BUTTON = 0xFF7A3FD0;
    private static final int COLOR_BUTTON_HOVER = 0xFF8F55E8;
    private static final int COLOR_BUTTON_SHADE = 0xFF5A2BA0;
    private static final int COLOR_BUTTON_BORDER = 0xFFD9B8FF;
    private static final int COLOR_BUTTON_OFF = 0xFF2A1F3D;
    private static final int COLOR_BUTTON_OFF_BORDER = 0xFF4A3A66;
    private static final int COLOR_TEXT = 0xFFF1EAFC;
    private static final int COLOR_TEXT_SOFT = 0xFFD9B8FF;
    private static final int COLOR_TEXT_MUTED = 0xFFA98FD0;
    private static final int COLOR_TEXT_FAINT = 0xFF6F5F8C;
    private static final int COLOR_TEXT_FAILED = 0xFFFF5A5A;

    /**
     * RGB_ constants have zero alpha so a computed alpha can be OR-ed into the top byte, as in the
     * rail fades and jackpot sparks.
     */
    private static final int RGB_RAIL = 0x000B0615;
    private static final int RGB_ACCENT = 0x00E3C4FF;
    private static final int RGB_JACKPOT_SPARK = 0x00FFF2C4;

    /**
     * One animation frame unit; elapsed milliseconds are divided by this so speeds stay per-frame
     * regardless of the real frame rate.
     */
    private static final float REFERENCE_FRAME_MS = 16.666666F;
    /**
     * Caps the frame units taken from one long pause so the rail cannot leap far ahead after a
     * stall.
     */
    private static final float MAX_FRAME_STEP = 10.0F;
    private static final float BASE_SPEED = 8.0F;
    private static final float VIRTUAL_WIDTH = 400F;
    private static final float VIRTUAL_HEIGHT = 225F;

    private static final int FRAME_Z = 200;

    private static final int PANEL_X = 12;
    private static final int PANEL_Y = 12;
    private static final int PANEL_WIDTH = 120;
    private static final int PANEL_HEIGHT = 201;
    private static final int PANEL_CENTER_X = PANEL_X + PANEL_WIDTH / 2;
    private static final int BOX_Y = 96;

    private static final int BOX_NAME_Y = 142;
    private static final int LEVEL_NAME_Y = 154;

    private static final int JACKPOT_LABEL_Y = 168;
    private static final int JACKPOT_COUNT_Y = 178;

    static final int CONTENTS_BUTTON_X = PANEL_X + 12;
    static final int CONTENTS_BUTTON_Y = 190;
    static final int CONTENTS_BUTTON_WIDTH = PANEL_WIDTH - 24;
    static final int CONTENTS_BUTTON_HEIGHT = 16;

    private static final int SUBTITLE_Y = 14;

    private static final int RAIL_X = 148;
    static final int RAIL_Y = 36;
    static final int RAIL_WIDTH = 240;
    static final int RAIL_HEIGHT = 72;
    /**
     * Horizontal centre of the rail (148 + 240 / 2) and the point the pointers and selected slot
     * align to.
     */
    static final int RAIL_CENTER_X = 268;
    private static final int RAIL_CY = RAIL_Y + RAIL_HEIGHT / 2;
    private static final int RAIL_BORDER = 2;
    private static final int SLOT_SIZE = 38;
    private static final int SLOT_SPACING = 4;
    private static final int SLOT_STEP = SLOT_SIZE + SLOT_SPACING;
    /**
     * With RAIL_CY = 36 + 72 / 2 = 72, slots span y 53 to 91.
     */
    private static final int SLOT_Y = RAIL_CY - SLOT_SIZE / 2;
    private static final float SLOT_ITEM_SCALE = 1.75F;
    private static final int SLOT_RARITY_HEIGHT = 2;
    private static final int POINTER_ROWS = 5;

    private static final int FADE_WIDTH = 20;
    private static final int FADE_MAX_ALPHA = 200;
    private static final int CORNER_SIZE = 3;

    // Left edge of the roulette band before any scrolling
    private static final float BAND_START = -992.0F;
    /**
     * Band position -992 - 19 = -1011 puts slot 30 at x 249 to 287, centred on RAIL_CENTER_X at
     * rest.
     */
    private static final float IDLE_SCROLL_OFFSET = 19.0F;
    /**
     * The rail stops on slot 228 when scrollOffset is TARGET_SCROLL_OFFSET: band -992 - 8335 =
     * -9327, (268 + 9327) floorDiv 42 = 228, and 228 floorMod 60 = 48, so this array index is the
     * one drawn under the pointers.
     */
    private static final int TARGET_INDEX = 48;
    // Scroll offset that centres the slot at TARGET_INDEX under the pointers
    private static final float TARGET_SCROLL_OFFSET = 8335.0F;

    private static final int STATE_Y = 126;
    private static final int REWARD_NAME_Y = 144;
    private static final int REWARD_RARITY_Y = 155;
    private static final long REWARD_FLASH_MS = 500L;
    private static final int REWARD_FLASH_MAX_ALPHA = 160;

    private static final int JACKPOT_HALO_RINGS = 3;
    private static final long JACKPOT_SPARKS_MS = 1600L;
    private static final int JACKPOT_SPARK_COUNT = 48;
    /**
     * Successive sparks are turned by this many radians.
     */
    private static final double JACKPOT_SPARK_ANGLE_STEP = 2.39996;

    static final int CONTENTS_ROW_HEIGHT = 16;
    private static final int CONTENTS_TITLE_Y = 10;
    private static final int CONTENTS_FRAME_Y = 22;
    private static final int CONTENTS_FRAME_W = 240;
    private static final int CONTENTS_FRAME_H = 180;
    /**
     * 11 rows of 16 take 176 units, which fit inside the 180-unit frame starting at y 22.
     */
    private static final int CONTENTS_VISIBLE_ROWS = 11;
    private static final int CONTENTS_RARITY_WIDTH = 2;
    private static final int CONTENTS_SCROLLBAR_WIDTH = 2;
    private static final int CONTENTS_COUNT_WIDTH = 32;
    static final int CONTENTS_X = 150;
    static final int CONTENTS_Y = 24;
    static final int CONTENTS_WIDTH = 236;

    static final int BUTTON_WIDTH = 136;
    static final int BUTTON_HEIGHT = 28;
    static final int BUTTON_X = 200;
    static final int BUTTON_Y = 172;
    private static final int BUTTON_SHADE_HEIGHT = 3;

    private static final int FOOTER_Y = 212;
    /**
     * Sent back to the server when a roll starts.
     */
    private final ResourceLocation lootTableId;
    private final Component levelName;
    /**
     * Stack shown large in the side panel, fetched once from the loot table id.
     */
    private final ItemStack lootBox;
    private final String version;
    /**
     * Entries drawn in the contents list; its size bounds contentsScroll and row lookups.
     */
    private final List<LootBoxContents.Entry> contents;
    /**
     * Empty while idle, opening or after a failure; non-empty means a reward is revealed or still
     * awaiting the animation end.
     */
    private ItemStack reward = ItemStack.f_41583_;
    private LootBoxRarity rewardRarity = LootBoxRarity.COMMON;
    private boolean opening = false;
    /**
     * Set once setReward has a non-empty stack; switches updateAnimation from constant spinning to
     * easing toward the target.
     */
    private boolean resultReceived = false;
    private boolean openingFailed = false;
    private boolean showingContents = false;
    private int contentsScroll = 0;
    /**
     * Value currently drawn; nextJackpotRemaining holds the server's newer count until the reveal.
     */
    private int jackpotRemaining;
    private int nextJackpotRemaining;
    /**
     * Distance the band has scrolled; getBandPosition subtracts it from BAND_START.
     */
    private float scrollOffset = IDLE_SCROLL_OFFSET;
    /**
     * Timestamp of the previous animation step, reset in startOpening so the first step measures
     * only time since the click.
     */
    private long lastFrameTime = 0;
    private long rewardTime = 0;
    /**
     * Reward flash fades until this time; zero means no flash.
     */
    private long rewardFlashEnd = 0;
    private ItemStack[] rouletteItems = new ItemStack[0];
    /**
     * Scroll slot whose tick sound last played; -1 so the first step always counts as a new slot.
     */
    private int lastSoundSlot = -1;

    public LootBoxScreen(ResourceLocation lootTableId, Component levelName, List<ItemStack> preview,
                  List<LootBoxContents.Entry> contents, int jackpotRemaining) {
        super(TITLE);
        this.lootTableId = lootTableId;
        this.levelName = levelName;
        // Loot box stack for the side panel comes from the loot table id, not from the preview
        // list.
        this.lootBox = OpenLootBoxPacket.getRequiredLootBox(lootTableId);
        this.contents = contents;
        this.jackpotRemaining = jackpotRemaining;
        this.nextJackpotRemaining = jackpotRemaining;
        // Becomes "v" plus the mod version when the soldevo container is found, otherwise an empty
        // string that the footer draws as nothing.
        this.version = ModList.get().getModContainerById("soldevo")
            .map(mod -> "v" + mod.getModInfo().getVersion()).orElse("");
        generateRouletteItems(preview);
    }

    /**
     * Fills a 60-slot ring; drawing wraps any slot number into it with floorMod, so the band
     * repeats endlessly in both directions.
     */
    private void generateRouletteItems(List<ItemStack> preview) {
        this.rouletteItems = new ItemStack[TARGET_INDEX + 12];
        for (int i = 0; i < rouletteItems.length; i++) {
            // Preview stacks are cycled and copied per slot, so writing the reward into one slot
            // touches no other; with no preview every slot holds the same filler item, which
            // drawSlots always treats as common.
            rouletteItems[i] = preview.isEmpty()
                    ? new ItemStack(Items.f_42127_)
                    : preview.get(i % preview.size()).m_41777_();
        }
    }

    /**
     * The server's new jackpot count is kept aside on success and shown only at the reveal, but
     * applied at once on failure since nothing will be revealed.
     */
    public void setReward(ItemStack stack, int jackpotRemaining) {
        this.nextJackpotRemaining = jackpotRemaining;
        // An empty stack means the open failed: the spin stops where it is, openingFailed selects
        // the red status text and the button offers Open again.
        if (stack.m_41619_()) {
            this.reward = ItemStack.f_41583_;
            this.jackpotRemaining = jackpotRemaining;
            this.openingFailed = true;
            this.opening = false;
            this.resultReceived = false;
            return;
        }
        this.reward = stack.m_41777_();
        this.rewardRarity = LootBoxRarity.of(this.reward);
        // Overwrites the slot the easing stops on, so the stack under the pointers at rest is the
        // reward itself.
        this.rouletteItems[TARGET_INDEX] = this.reward.m_41777_();
        this.resultReceived = true;

        // With animation skipping on, the band jumps straight to the target and the reveal happens
        // within this call; otherwise updateAnimation reaches it over later frames.
        if (ModClientConfig.SKIP_ANIMATION.get()) {
            this.scrollOffset = TARGET_SCROLL_OFFSET;
            finishOpening();
        }
    }

    /**
     * Ends a roll: clears opening so the button becomes Claim, applies the held jackpot count and
     * starts the 500 ms reward flash timer before the rarity sound plays.
     */
    private void finishOpening() {
        opening = false;
        jackpotRemaining = nextJackpotRemaining;
        rewardTime = System.currentTimeMillis();
        rewardFlashEnd = rewardTime + REWARD_FLASH_MS;

        Minecraft.m_91087_().m_91106_().m_120367_(getRewardSound());
    }

    /**
     * Picks the sound and pitch from rewardRarity; every LootBoxRarity constant has a case, RARE
     * reusing the EPIC sound at pitch 1.5.
     */
    private SimpleSoundInstance getRewardSound() {
        return switch (rewardRarity) {
            case LEGENDARY -> SimpleSoundInstance.m_119752_(SoundEvents.f_12496_, 1.0F);

            case EPIC -> SimpleSoundInstance.m_119752_(SoundEvents.f_12275_, 1.0F);

            case RARE -> SimpleSoundInstance.m_119752_(SoundEvents.f_12275_, 1.5F);

            case UNCOMMON -> SimpleSoundInstance.m_119752_(SoundEvents.f_11871_, 1.0F);

            case COMMON -> SimpleSoundInstance.m_119752_(SoundEvents.f_12019_, 1.0F);
        };
    }

    /**
     * True only after the animation has finished with a non-empty reward; while the easing is
     * still running this stays false even though reward is already set.
     */
    private boolean hasReward() {
        return !opening && !reward.m_41619_();
    }

    /**
     * The contents list can be toggled only when idle with no pending reward and at least one
     * entry, so it never hides a roll in progress.
     */
    private boolean canToggleContents() {
        return !opening && reward.m_41619_() && !contents.isEmpty();
    }

    private static int opaque(int rgb) {
        return 0xFF000000 | rgb;
    }

    /**
     * Fits the 400 by 225 layout into the screen and snaps it to whole device pixels when
     * possible: with fitScale 1.3 and guiScale 2, floor(2.6) = 2 gives 1.0; with fitScale 0.4 and
     * guiScale 2, floor(0.8) = 0 falls back to the raw 0.4.
     */
    private float getUIScale() {
        double guiScale = Minecraft.m_91087_().m_91268_().m_85449_();
        float fitScale = Math.min(
                this.f_96543_ / VIRTUAL_WIDTH,
                this.f_96544_ / VIRTUAL_HEIGHT);
        double scaledFit = Math.floor(fitScale * guiScale);
        return scaledFit >= 1D ? (float) (scaledFit / guiScale) : fitScale;
    }

    /**
     * Centres the scaled layout horizontally, leaving equal margins on both sides.
     */
    private float getUIOffsetX(float s) {
        return (this.f_96543_ - VIRTUAL_WIDTH * s) / 2F;
    }

    private float getUIOffsetY(float s) {
        return (this.f_96544_ - VIRTUAL_HEIGHT * s) / 2F;
    }

    double toScreenX(double virtualX) {
        float s = getUIScale();
        return getUIOffsetX(s) + virtualX * s;
    }

    double toScreenY(double virtualY) {
        float s = getUIScale();
        return getUIOffsetY(s) + virtualY * s;
    }

    /**
     * Maps the mouse back into virtual coordinates and tests the rectangle with inclusive edges on
     * all four sides.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        float s = getUIScale();
        double vmx = (mouseX - getUIOffsetX(s)) / s;
        double vmy = (mouseY - getUIOffsetY(s)) / s;
        return vmx >= x && vmx <= x + width && vmy >= y && vmy <= y + height;
    }

    private boolean isOverButton(double mouseX, double mouseY) {
        return isInside(mouseX, mouseY, BUTTON_X, BUTTON_Y, BUTTON_WIDTH, BUTTON_HEIGHT);
    }

    private boolean isOverContentsButton(double mouseX, double mouseY) {
        return isInside(mouseX, mouseY, CONTENTS_BUTTON_X, CONTENTS_BUTTON_Y,
                CONTENTS_BUTTON_WIDTH, CONTENTS_BUTTON_HEIGHT);
    }

    private float getBandPosition() {
        return BAND_START - scrollOffset;
    }

    /**
     * Index of the slot whose 42-unit span contains RAIL_CENTER_X; floorDiv keeps the result
     * correct for negative band positions, which is how the band always sits.
     */
    private int getSelectedSlot() {
        return Math.floorDiv(RAIL_CENTER_X - (int) Math.floor(getBandPosition()), SLOT_STEP);
    }

    private ItemStack getSlotItem(int slot) {
        return rouletteItems[Math.floorMod(slot, rouletteItems.length)];
    }

    boolean isOpening() {
        return opening;
    }

    ItemStack getReward() {
        return reward;
    }

    ItemStack getSelectedItem() {
        return getSlotItem(getSelectedSlot());
    }

    boolean isShowingContents() {
        return showingContents;
    }

    int getContentsScroll() {
        return contentsScroll;
    }

    int getJackpotRemaining() {
        return jackpotRemaining;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // The background fills the whole screen before the scale transform, so margins outside the
        // virtual area are covered too.
        guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, COLOR_BACKGROUND);
        // Advanced once per draw before anything reads scrollOffset, so every part of this frame
        // sees the same rail position.
        updateAnimation();

        float s = getUIScale();
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(getUIOffsetX(s), getUIOffsetY(s), 0F);
        guiGraphics.m_280168_().m_85841_(s, s, 1F);

        // Hover is worked out here, but the contents button is only drawn and clickable when
        // canToggleContents allows it.
        drawBoxPanel(guiGraphics, isOverContentsButton(mouseX, mouseY));

        if (showingContents) {
            drawContents(guiGraphics, getHoveredContentsRow(mouseX, mouseY));
        } else {
            drawRoulette(guiGraphics);
            drawStatus(guiGraphics);
            drawButton(guiGraphics, isOverButton(mouseX, mouseY));
        }

        drawFooter(guiGraphics);
        guiGraphics.m_280168_().m_85849_();
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);

        // Tooltips are drawn after the transform is undone because they take the raw mouse
        // position.
        if (showingContents) {
            int row = getHoveredContentsRow(mouseX, mouseY);
            if (row >= 0) {
                guiGraphics.m_280666_(this.f_96547_,
                        getContentsTooltip(contents.get(row)), mouseX, mouseY);
            }
        } else if (hasReward() && isInside(mouseX, mouseY,
                RAIL_CENTER_X - SLOT_SIZE / 2, SLOT_Y, SLOT_SIZE, SLOT_SIZE)) {
            guiGraphics.m_280153_(this.f_96547_, reward, mouseX, mouseY);
        }
    }

    private void updateAnimation() {
        if (!opening) {
            return;
        }

        long now = System.currentTimeMillis();
        // Frame units are capped at 10 and then scaled by the configured speed: a 33 ms gap at
        // speed 1 gives about 2 units, moving the spinning band 16.
        float frames = Math.min((now - lastFrameTime) / REFERENCE_FRAME_MS, MAX_FRAME_STEP)
                * ModClientConfig.ANIMATION_SPEED.get().floatValue();
        lastFrameTime = now;

        if (!resultReceived) {
            scrollOffset += BASE_SPEED * frames;
        } else {
            // Ease out towards the target slot
            float remaining = TARGET_SCROLL_OFFSET - scrollOffset;
            float step = Math.max(0.05F, remaining * 0.025F);
            scrollOffset += step * frames;

            // Uses the distance measured before this step; if the spin had already passed the
            // target when the result came, the distance is negative and the band snaps back to the
            // target at once.
            if (remaining < 0.6F) {
                scrollOffset = TARGET_SCROLL_OFFSET;
                finishOpening();
            }
        }

        // One tick sound per 42-unit slot crossed, counted from scrollOffset so it stays in step
        // with the slots; several slots crossed in one frame still give one tick.
        int slot = (int) Math.floor(scrollOffset / SLOT_STEP);
        if (slot != lastSoundSlot) {
            lastSoundSlot = slot;
            if (ModClientConfig.ROULETTE_SOUNDS.get()) {
                Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12490_.get(), 0.35F));
            }
        }
    }

    private void drawBoxPanel(GuiGraphics guiGraphics, boolean buttonHovered) {
        guiGraphics.m_280509_(PANEL_X, PANEL_Y,
                PANEL_X + PANEL_WIDTH, PANEL_Y + PANEL_HEIGHT, COLOR_PANEL);

        drawFrame(guiGraphics, PANEL_X, PANEL_Y, PANEL_WIDTH, PANEL_HEIGHT);

        long time = System.currentTimeMillis();
        // While opening the box shakes sideways quickly; otherwise it bobs vertically with a
        // slower 2-unit sine.
        float swing = opening ? (float) Math.sin(time / 30D) * 1.5F : 0F;
        float bob = opening ? 0F : (float) Math.sin(time / 500D) * 2F;

        drawItem(guiGraphics, lootBox, PANEL_CENTER_X + swing, BOX_Y + bob, 4F);

        guiGraphics.m_280137_(this.f_96547_, "LOOT BOX",
                PANEL_CENTER_X, BOX_NAME_Y, COLOR_TEXT_SOFT);
        guiGraphics.m_280653_(this.f_96547_, levelName,
                PANEL_CENTER_X, LEVEL_NAME_Y, COLOR_TEXT_MUTED);
        drawJackpotCounter(guiGraphics);
        if (canToggleContents()) {
            drawContentsButton(guiGraphics, buttonHovered);
        }
    }

    private void drawJackpotCounter(GuiGraphics guiGraphics) {
        // A count below 1 hides the label and value entirely.
        if (jackpotRemaining < 1) {
            return;
        }
        guiGraphics.m_280653_(this.f_96547_, JACKPOT_LABEL,
                PANEL_CENTER_X, JACKPOT_LABEL_Y, COLOR_TEXT_FAINT);
        // At exactly 1 the next-roll text is shown in the legendary colour; higher counts use the
        // formatted remaining text.
        Component value = jackpotRemaining == 1 ? JACKPOT_NEXT
                : text("jackpot.remaining", jackpotRemaining);
        int color = jackpotRemaining == 1
                ? opaque(LootBoxRarity.LEGENDARY.getColor()) : COLOR_TEXT_SOFT;
        guiGraphics.m_280653_(this.f_96547_, value, PANEL_CENTER_X, JACKPOT_COUNT_Y, color);
    }

    private void drawContentsButton(GuiGraphics guiGraphics, boolean hovered) {
        int x1 = CONTENTS_BUTTON_X + CONTENTS_BUTTON_WIDTH;
        int y1 = CONTENTS_BUTTON_Y + CONTENTS_BUTTON_HEIGHT;
        guiGraphics.m_280509_(CONTENTS_BUTTON_X, CONTENTS_BUTTON_Y, x1, y1,
                hovered ? COLOR_SLOT_SELECTED : COLOR_SLOT);
        drawBorder(guiGraphics, CONTENTS_BUTTON_X, CONTENTS_BUTTON_Y,
                CONTENTS_BUTTON_WIDTH, CONTENTS_BUTTON_HEIGHT,
                hovered ? COLOR_ACCENT : COLOR_BORDER);
        // Label y is 190 + (16 - 9) / 2 + 1 = 194; the label flips to Back while the list is open.
        guiGraphics.m_280653_(this.f_96547_,
                showingContents ? BUTTON_BACK : BUTTON_CONTENTS,
                PANEL_CENTER_X, CONTENTS_BUTTON_Y + (CONTENTS_BUTTON_HEIGHT - 9) / 2 + 1,
                COLOR_TEXT_SOFT);
    }

    private void drawContents(GuiGraphics guiGraphics, int hoveredRow) {
        guiGraphics.m_280653_(this.f_96547_, CONTENTS_TITLE,
                RAIL_CENTER_X, CONTENTS_TITLE_Y, COLOR_TEXT_MUTED);
        guiGraphics.m_280509_(RAIL_X, CONTENTS_FRAME_Y,
                RAIL_X + CONTENTS_FRAME_W, CONTENTS_FRAME_Y + CONTENTS_FRAME_H, COLOR_RAIL);

        // Rows start at contentsScroll and stop after 11 or at the list end, whichever comes
        // first.
        int first = contentsScroll;
        int visible = Math.min(contents.size(), first + CONTENTS_VISIBLE_ROWS);
        for (int row = first; row < visible; row++) {
            int y = CONTENTS_Y + (row - first) * CONTENTS_ROW_HEIGHT;
            // Stripes follow the absolute row index, so an entry keeps its shade while the list
            // scrolls.
            drawContentsRow(guiGraphics, contents.get(row), y, row == hoveredRow, row % 2 == 0);
        }
        // Scrollbar and frame come after the rows so they sit on top of them.
        drawContentsScrollbar(guiGraphics);
        drawFrame(guiGraphics, RAIL_X, CONTENTS_FRAME_Y, RAIL_WIDTH, CONTENTS_FRAME_H);
    }

    private void drawContentsRow(GuiGraphics guiGraphics, LootBoxContents.Entry entry,
                                 int y, boolean hovered, boolean striped) {
        // Colour strip, name text and tooltip all take the rarity from the entry's stack.
        int rarityColor = opaque(LootBoxRarity.of(entry.stack()).getColor());
        int bg = hovered ? COLOR_SLOT_SELECTED : (striped ? COLOR_SLOT : COLOR_RAIL);
        guiGraphics.m_280509_(CONTENTS_X, y,
                CONTENTS_X + CONTENTS_WIDTH, y + CONTENTS_ROW_HEIGHT, bg);
        guiGraphics.m_280509_(CONTENTS_X, y,
                CONTENTS_X + CONTENTS_RARITY_WIDTH, y + CONTENTS_ROW_HEIGHT, rarityColor);
        drawItem(guiGraphics, entry.stack(), CONTENTS_X + 12F, y + 8F, 1F);

        // Text layout: names start at 150 + 2 + 22 = 174, the row ends at 380, and the count is
        // right-aligned to 348, leaving the last 32 units for the chance.
        int textY = y + (CONTENTS_ROW_HEIGHT - 9) / 2 + 1;
        int textStart = CONTENTS_X + CONTENTS_RARITY_WIDTH + 22;
        int textEnd = CONTENTS_X + CONTENTS_WIDTH - 6;
        Font font = this.f_96547_;

        String count = getCountText(entry);
        int countX = textEnd - CONTENTS_COUNT_WIDTH;
        // The name gets what is left before the count and a 4-unit gap; with an empty count that
        // is 348 - 4 - 174 = 170 units.
        String name = truncate(entry.stack().m_41786_().getString(),
                countX - font.m_92895_(count) - 4 - textStart);
        guiGraphics.m_280488_(font, name, textStart, textY, rarityColor);
        guiGraphics.m_280488_(font, count, countX - font.m_92895_(count), textY, COLOR_TEXT_MUTED);

        Component chance = getChanceText(entry);
        guiGraphics.m_280430_(font, chance, textEnd - font.m_92852_(chance), textY, COLOR_TEXT);
    }

    /**
     * Nothing is drawn when every entry fits, which also keeps maxScroll out of the divisor below.
     */
    private void drawContentsScrollbar(GuiGraphics guiGraphics) {
        int maxScroll = getMaxContentsScroll();
        if (maxScroll == 0) {
            return;
        }
        int areaHeight = CONTENTS_ROW_HEIGHT * CONTENTS_VISIBLE_ROWS;
        // The bar shrinks with the list but never below 8: 22 entries give 176 * 11 / 22 = 88, and
        // at full scroll 11 barY is 24 + 88 = 112, the bottom of the area.
        int barHeight = Math.max(8, areaHeight * CONTENTS_VISIBLE_ROWS / contents.size());
        int barY = CONTENTS_Y + (areaHeight - barHeight) * contentsScroll / maxScroll;
        int barX = CONTENTS_X + CONTENTS_WIDTH - CONTENTS_SCROLLBAR_WIDTH;
        guiGraphics.m_280509_(barX, barY, barX + CONTENTS_SCROLLBAR_WIDTH, barY + barHeight, COLOR_ACCENT);
    }

    /**
     * Zero whenever 11 or fewer entries exist, so scrolling has no effect then.
     */
    private int getMaxContentsScroll() {
        return Math.max(0, contents.size() - CONTENTS_VISIBLE_ROWS);
    }

    private int getHoveredContentsRow(int mouseX, int mouseY) {
        int first = contentsScroll;
        int visible = Math.min(contents.size(), first + CONTENTS_VISIBLE_ROWS);
        for (int row = first; row < visible; row++) {
            int y = CONTENTS_Y + (row - first) * CONTENTS_ROW_HEIGHT;
            // Hit height is one less than the row because isInside includes both edges; this stops
            // a row boundary from matching two rows.
            boolean hovering = isInside(mouseX, mouseY, CONTENTS_X, y, CONTENTS_WIDTH, CONTENTS_ROW_HEIGHT - 1);
            if (hovering) {
                return row;
            }
        }
        // -1 means no row is under the mouse, and the tooltip code skips it.
        return -1;
    }

    private static String getCountText(LootBoxContents.Entry entry) {
        // Single items get no count text; a fixed count shows ×N and a range shows ×min-max.
        if (entry.maxCount() <= 1) {
            return "";
        }
        return entry.minCount() == entry.maxCount()
                ? "×" + entry.maxCount()
                : "×" + entry.minCount() + "-" + entry.maxCount();
    }

    private static Component getChanceText(LootBoxContents.Entry entry) {
        // Per mille is rounded to the nearest percent: 125 gives 13, 995 gives 100, and anything
        // under 5 rounds to 0, which shows the low-chance text.
        int percent = (entry.chancePerMille() + 5) / 10;
        return percent < 1 ? CONTENTS_CHANCE_LOW : text("contents.chance", percent);
    }

    /**
     * Name and rarity lines take the rarity colour; the count line is added only for counts above
     * 1 and the enchant line only for enchanted entries.
     */
    private List<Component> getContentsTooltip(LootBoxContents.Entry entry) {
        LootBoxRarity rarity = LootBoxRarity.of(entry.stack());
        List<Component> lines = new ArrayList<>();
        lines.add(entry.stack().m_41786_().m_6881_().m_130938_(
                style -> style.m_178520_(rarity.getColor())));
        lines.add(rarity.getName().m_6881_().m_130938_(
                style -> style.m_178520_(rarity.getColor())));
        lines.add(text("contents.tooltip.chance", getChanceText(entry)));
        if (entry.maxCount() > 1) {
            lines.add(text("contents.tooltip.count", getCountText(entry)));
        }
        if (entry.enchanted()) {
            lines.add(CONTENTS_RANDOM_ENCHANT);
        }
        return lines;
    }

    private void drawRoulette(GuiGraphics guiGraphics) {
        guiGraphics.m_280653_(this.f_96547_, SUBTITLE,
                RAIL_CENTER_X, SUBTITLE_Y, COLOR_TEXT_MUTED);

        guiGraphics.m_280509_(RAIL_X, RAIL_Y,
                RAIL_X + RAIL_WIDTH, RAIL_Y + RAIL_HEIGHT, COLOR_RAIL);

        // Slots draw first; the fades, flash, frame and jackpot effect are pushed FRAME_Z forward
        // so they cover the item icons, and the pointers are drawn after that offset is removed.
        drawSlots(guiGraphics);

        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(0, 0, FRAME_Z);
        drawRailFades(guiGraphics);
        drawRewardFlash(guiGraphics);

        drawFrame(guiGraphics, RAIL_X, RAIL_Y, RAIL_WIDTH, RAIL_HEIGHT);

        drawJackpotEffect(guiGraphics);

        guiGraphics.m_280168_().m_85849_();

        drawPointers(guiGraphics);
    }

    private void drawSlots(GuiGraphics guiGraphics) {
        // The rail interior, inset by RAIL_BORDER, is converted to screen pixels and rounded,
        // since this call takes those rather than the virtual units used under the scale
        // transform; it is ended after the loop.
        guiGraphics.m_280588_(
                (int) Math.round(toScreenX(RAIL_X + RAIL_BORDER)),
                (int) Math.round(toScreenY(RAIL_Y + RAIL_BORDER)),
                (int) Math.round(toScreenX(RAIL_X + RAIL_WIDTH - RAIL_BORDER)),
                (int) Math.round(toScreenY(RAIL_Y + RAIL_HEIGHT - RAIL_BORDER)));

        float bandPosition = getBandPosition();
        int floorPosition = (int) Math.floor(bandPosition);

        guiGraphics.m_280168_().m_85836_();
        // Slots are laid out at whole-unit positions and this leftover fraction, from 0 up to 1,
        // is applied as one translation so the band moves smoothly.
        guiGraphics.m_280168_().m_252880_(bandPosition - floorPosition, 0F, 0F);

        // First and last slots overlapping the rail, so only about seven slots are drawn each
        // frame regardless of how far the band has scrolled.
        int firstSlot = Math.floorDiv(RAIL_X - floorPosition, SLOT_STEP);
        int lastSlot = Math.floorDiv(RAIL_X + RAIL_WIDTH - floorPosition, SLOT_STEP);
        int selected = getSelectedSlot();

        for (int slot = firstSlot; slot <= lastSlot; slot++) {
            int slotX = floorPosition + slot * SLOT_STEP;
            boolean centered = slot == selected;
            ItemStack slotItem = getSlotItem(slot);

            LootBoxRarity rarity = slotItem.m_150930_(Items.f_42127_)
                    ? LootBoxRarity.COMMON : LootBoxRarity.of(slotItem);
            boolean rare = rarity != LootBoxRarity.COMMON;
            // A non-common slot keeps its rarity border unless it is the centre slot during a
            // roll, where the plain accent is used so the rarity under the pointer is not given
            // away before the reveal.
            int border = rare && (!centered || hasReward())
                    ? opaque(rarity.getColor())
                    : (centered ? COLOR_ACCENT : COLOR_SLOT_BORDER);

            guiGraphics.m_280509_(slotX, SLOT_Y,
                    slotX + SLOT_SIZE, SLOT_Y + SLOT_SIZE,
                    centered ? COLOR_SLOT_SELECTED : COLOR_SLOT);
            // Non-common slots also get a 2-unit rarity strip inset one unit from the bottom edge.
            if (rare) {
                guiGraphics.m_280509_(slotX + 1, SLOT_Y + SLOT_SIZE - SLOT_RARITY_HEIGHT - 1,
                        slotX + SLOT_SIZE - 1, SLOT_Y + SLOT_SIZE - 1,
                        opaque(rarity.getColor()));
            }
            drawBorder(guiGraphics, slotX, SLOT_Y, SLOT_SIZE, SLOT_SIZE, border);

            drawItem(guiGraphics, slotItem, slotX + SLOT_SIZE / 2F,
                    RAIL_CY, SLOT_ITEM_SCALE);
        }

        guiGraphics.m_280168_().m_85849_();
        guiGraphics.m_280618_();
    }

    private void drawRailFades(GuiGraphics guiGraphics) {
        int left = RAIL_X + RAIL_BORDER;
        int right = RAIL_X + RAIL_WIDTH - RAIL_BORDER;
        for (int i = 0; i < FADE_WIDTH; i++) {
            // Alpha falls linearly from 200 at the inner edge to 10 at the twentieth column, drawn
            // one column at a time from both ends.
            int alpha = (FADE_WIDTH - i) * FADE_MAX_ALPHA / FADE_WIDTH;
            int shade = (alpha << 24) | RGB_RAIL;
            guiGraphics.m_280509_(left + i, RAIL_Y, left + i + 1, RAIL_Y + RAIL_HEIGHT, shade);
            guiGraphics.m_280509_(right - i - 1, RAIL_Y,
                    right - i, RAIL_Y + RAIL_HEIGHT, shade);
        }
    }

    private void drawRewardFlash(GuiGraphics guiGraphics) {
        long remaining = rewardFlashEnd - System.currentTimeMillis();
        if (remaining <= 0) {
            return;
        }
        // Alpha falls from 160 to 0 over the 500 ms flash: 250 ms left gives 80. Common rewards
        // flash in the accent colour, others in their rarity colour.
        int alpha = (int) (remaining * REWARD_FLASH_MAX_ALPHA / REWARD_FLASH_MS);
        int background = rewardRarity == LootBoxRarity.COMMON
                ? RGB_ACCENT : rewardRarity.getColor();
        // The flash square is 42 units wide, two more than the slot on each side.
        guiGraphics.m_280509_(RAIL_CENTER_X - 21, RAIL_CY - 21,
                RAIL_CENTER_X + 21, RAIL_CY + 21, (alpha << 24) | background);
    }

    private void drawJackpotEffect(GuiGraphics guiGraphics) {
        // Only legendary rewards get the effect, and only once revealed.
        if (!hasReward() || rewardRarity != LootBoxRarity.LEGENDARY) {
            return;
        }
        long time = System.currentTimeMillis() - rewardTime;

        // Pulse swings between 80 and 220, and each outer ring gets a smaller share: at 220 the
        // rings are 220, 110 and 73.
        int pulse = (int) (150 + 70 * Math.sin(time / 180D));
        int rimX = RAIL_CENTER_X - SLOT_SIZE / 2;
        for (int ring = 1; ring <= JACKPOT_HALO_RINGS; ring++) {
            int alpha = pulse / ring;
            drawBorder(guiGraphics, rimX - ring, SLOT_Y - ring,
                    SLOT_SIZE + 2 * ring, SLOT_SIZE + 2 * ring,
                    (alpha << 24) | rewardRarity.getColor());
        }

        // The halo keeps pulsing, but sparks only run for the first 1600 ms after the reveal.
        if (time >= JACKPOT_SPARKS_MS) {
            return;
        }
        double progress = time / (double) JACKPOT_SPARKS_MS;
        int alpha = (int) (255 * (1.0 - progress));
        if (alpha <= 0) {
            return;
        }

        for (int i = 0; i < JACKPOT_SPARK_COUNT; i++) {
            double angle = i * JACKPOT_SPARK_ANGLE_STEP;
            // Each spark has its own reach between 45 and 114 units, grown in step with progress,
            // while the y term adds a sag of up to 30 units toward the end.
            double distance = (45 + (i * 37) % 70) * progress;
            int x = (int) (RAIL_CENTER_X + Math.cos(angle) * distance);
            int y = (int) (RAIL_CY + Math.sin(angle) * distance + 30 * progress * progress);
            int size = i % 3 == 0 ? 3 : 2;
            int color = i % 2 == 0 ? rewardRarity.getColor() : RGB_JACKPOT_SPARK;
            guiGraphics.m_280509_(x, y, x + size, y + size, (alpha << 24) | color);
        }
    }

    private void drawPointers(GuiGraphics guiGraphics) {
        // Each row is two units wider and one unit further out, giving five-row triangles above
        // and below the rail whose narrow tips touch the rail edge.
        for (int row = 0; row < POINTER_ROWS; row++) {
            guiGraphics.m_280509_(RAIL_CENTER_X - row - 1, RAIL_Y - row - 1,
                    RAIL_CENTER_X + row + 1, RAIL_Y - row, COLOR_ACCENT);
            guiGraphics.m_280509_(RAIL_CENTER_X - row - 1, RAIL_Y + RAIL_HEIGHT + row,
                    RAIL_CENTER_X + row + 1, RAIL_Y + RAIL_HEIGHT + row + 1, COLOR_ACCENT);
        }
    }

    private void drawStatus(GuiGraphics guiGraphics) {
        Component status;
        int statusColor;

        // Checks run in priority order: a roll in progress beats a failure, which beats idle, so a
        // pending reward is never reported during the easing.
        if (opening) {
            status = STATE_OPENING;
            statusColor = COLOR_TEXT_SOFT;
        } else if (openingFailed) {
            status = STATE_FAILED;
            statusColor = COLOR_TEXT_FAILED;
        } else if (reward.m_41619_()) {
            status = STATE_IDLE;
            statusColor = COLOR_TEXT_MUTED;
        } else if (rewardRarity == LootBoxRarity.LEGENDARY) {
            status = STATE_JACKPOT;
            statusColor = opaque(rewardRarity.getColor());
        } else {
            status = STATE_REWARD;
            statusColor = COLOR_ACCENT;
        }

        guiGraphics.m_280653_(this.f_96547_, status,
                RAIL_CENTER_X, STATE_Y, statusColor);

        if (hasReward()) {
            guiGraphics.m_280137_(this.f_96547_, getRewardLabel(),
                    RAIL_CENTER_X, REWARD_NAME_Y, opaque(rewardRarity.getColor()));
            guiGraphics.m_280653_(this.f_96547_, rewardRarity.getName(),
                    RAIL_CENTER_X, REWARD_RARITY_Y, COLOR_TEXT_MUTED);
        }
    }

    /**
     * The name is truncated to the rail width minus the ×N suffix, so the count stays visible on
     * long names.
     */
    String getRewardLabel() {
        String amount = reward.m_41613_() > 1 ? " ×" + reward.m_41613_() : "";
        return truncate(reward.m_41786_().getString(),
                RAIL_WIDTH - this.f_96547_.m_92895_(amount)) + amount;
    }

    /**
     * Returns the text unchanged when it fits; otherwise it is cut to maxWidth less the width of
     * "..." and the dots are appended.
     */
    private String truncate(String text, int maxWidth) {
        if (this.f_96547_.m_92895_(text) <= maxWidth) {
            return text;
        }
        String ellipsis = "...";
        return this.f_96547_.m_92834_(text, maxWidth - this.f_96547_.m_92895_(ellipsis)) + ellipsis;
    }

    private void drawButton(GuiGraphics guiGraphics, boolean hovered) {
        int x1 = BUTTON_X + BUTTON_WIDTH;
        int y1 = BUTTON_Y + BUTTON_HEIGHT;

        // While opening the button is drawn greyed out with no shade strip, matching the click
        // handler ignoring it then.
        guiGraphics.m_280509_(BUTTON_X, BUTTON_Y, x1, y1, opening
                ? COLOR_BUTTON_OFF : (hovered ? COLOR_BUTTON_HOVER : COLOR_BUTTON));
        if (!opening) {
            guiGraphics.m_280509_(BUTTON_X, y1 - BUTTON_SHADE_HEIGHT, x1, y1, COLOR_BUTTON_SHADE);
        }
        drawBorder(guiGraphics, BUTTON_X, BUTTON_Y, BUTTON_WIDTH, BUTTON_HEIGHT,
                opening ? COLOR_BUTTON_OFF_BORDER : COLOR_BUTTON_BORDER);

        Component label;
        if (opening) {
            label = BUTTON_OPENING;
        } else if (hasReward()) {
            label = BUTTON_CLAIM;
        } else {
            label = BUTTON_OPEN;
        }
        // The label is centred on RAIL_CENTER_X, which equals the button centre (200 + 136 / 2 =
        // 268).
        guiGraphics.m_280653_(this.f_96547_, label,
                RAIL_CENTER_X, BUTTON_Y + (BUTTON_HEIGHT - 9) / 2,
                opening ? COLOR_TEXT_MUTED : 0xFFFFFFFF);
    }

    private void drawFooter(GuiGraphics guiGraphics) {
        guiGraphics.m_280488_(this.f_96547_, "LOOT BOX++",
                RAIL_X, FOOTER_Y, COLOR_TEXT_FAINT);
        // Version text is right-aligned to the rail's right edge at 388.
        guiGraphics.m_280488_(this.f_96547_, version,
                RAIL_X + RAIL_WIDTH - this.f_96547_.m_92895_(version), FOOTER_Y, COLOR_TEXT_FAINT);
    }

    private void drawBorder(GuiGraphics guiGraphics, int x, int y,
                                   int width, int height, int color) {
        guiGraphics.m_280637_(x, y, width, height, color);
    }

    /**
     * Two nested one-unit borders, with 3 by 3 accent squares over the four outer corners.
     */
    private void drawFrame(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        drawBorder(guiGraphics, x, y, width, height, COLOR_BORDER);
        drawBorder(guiGraphics, x + 1, y + 1, width - 2, height - 2, COLOR_BORDER);
        int right = x + width - CORNER_SIZE;
        int bottom = y + height - CORNER_SIZE;
        drawCorner(guiGraphics, x, y);
        drawCorner(guiGraphics, right, y);
        drawCorner(guiGraphics, x, bottom);
        drawCorner(guiGraphics, right, bottom);
    }

    private void drawCorner(GuiGraphics guiGraphics, int x, int y) {
        guiGraphics.m_280509_(x, y, x + CORNER_SIZE, y + CORNER_SIZE, COLOR_ACCENT);
    }

    /**
     * Moves to the centre point, scales, then draws at -8, -8 so a 16-unit icon stays centred at
     * any scale.
     */
    private void drawItem(GuiGraphics guiGraphics, ItemStack stack,
                                 float centerX, float centerY, float scale) {
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(centerX, centerY, 0F);
        guiGraphics.m_280168_().m_85841_(scale, scale, 1F);
        guiGraphics.m_280480_(stack, -8, -8);
        guiGraphics.m_280168_().m_85849_();
    }

    @Override
    public void m_7379_() {
        // The server is told the screen is going away whenever a roll is in flight or a reward is
        // still unclaimed.
        if (opening || !reward.m_41619_()) {
            ModNetwork.CHANNEL.sendToServer(new CloseLootBoxScreenPacket());
        }
        super.m_7379_();
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // The contents toggle is checked first and resets the list to its top on each switch.
        if (button == 0 && canToggleContents() && isOverContentsButton(mouseX, mouseY)) {
            showingContents = !showingContents;
            contentsScroll = 0;
            Minecraft.m_91087_().m_91106_()
                    .m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
            return true;
        }
        // While the list is open every other click is consumed, so the hidden main button cannot
        // start a roll.
        if (showingContents) {
            return true;
        }
        if (button == 0 && isOverButton(mouseX, mouseY)) {
            if (opening) {
                return true;
            }
            // A revealed reward is claimed, then the screen's close path runs, which also sends
            // the close notice since reward is still non-empty.
            if (!reward.m_41619_()) {
                ModNetwork.CHANNEL.sendToServer(new ClaimLootBoxRewardPacket());
                m_7379_();
                return true;
            }
            startOpening();
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (!showingContents) {
            return super.m_6050_(mouseX, mouseY, delta);
        }
        // Each wheel event moves one row against the delta's sign, clamped between 0 and the
        // maximum scroll.
        contentsScroll = Math.max(0, Math.min(getMaxContentsScroll(),
                contentsScroll - (int) Math.signum(delta)));
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Key code 256 while the list is shown only returns to the roulette and is consumed
        // instead of being passed on.
        if (showingContents && keyCode == 256) {
            showingContents = false;
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * Clears the previous result and failure, restarts the band from the idle offset so the spin
     * covers the full distance to the target, and then sends the open request.
     */
    private void startOpening() {
        opening = true;
        openingFailed = false;
        Minecraft.m_91087_().m_91106_()
                .m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
        reward = ItemStack.f_41583_;
        resultReceived = false;
        scrollOffset = IDLE_SCROLL_OFFSET;
        lastFrameTime = System.currentTimeMillis();

        ModNetwork.CHANNEL.sendToServer(new OpenLootBoxPacket(lootTableId));
    }
}
