/*
 * Client screen for the pet menu, with three coordinate fields and buttons that act through the
 * menu. Link parses the fields and sends them in a SetLinkedPosPayload, while access, confirmed
 * clear and confirmed collect send the menu's button ids through handleInventoryButtonClick. Clear
 * and collect first enter a confirmation mode that hides the main buttons and shows a yes/no pair
 * in their place. Every tick, button activation is recomputed from the menu's synced linked flag
 * and the field contents, and the labels show the linked coordinates decoded from the menu's data
 * slots.
 */
package com.example.stonepet;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;

public class StoneBlockPetScreen extends AbstractContainerScreen<StoneBlockPetMenu> {

    // GUI 背景图
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("stonepet", "textures/gui/stone_pet.png");

    private EditBox xField, yField, zField;
    private Button linkButton, clearButton, accessButton, collectButton;
    private Button confirmClearYesButton, confirmClearNoButton;
    private Button confirmCollectYesButton, confirmCollectNoButton;

    /**
     * At most one is true, because startConfirm sets both from one string and cancelConfirm clears
     * both; updateButtonVisibility reads them.
     */
    private boolean confirmingClear = false;
    private boolean confirmingCollect = false;

    // 性能优化：缓存上次坐标，避免坐标未变时重新构造 Component
    private int lastX = Integer.MIN_VALUE, lastY, lastZ;
    /**
     * Reused while the linked coordinates stay the same. lastX starts at Integer.MIN_VALUE so the
     * first linked frame builds it, unless those coordinates are exactly (Integer.MIN_VALUE, 0,
     * 0), which match the initial cache key.
     */
    private Component cachedCoordComponent = Component.empty();

    public StoneBlockPetScreen(StoneBlockPetMenu menu, Inventory inventory, Component title) {
        // 176 by 145 is the GUI size used for layout and for the background blit.
        super(menu, inventory, title, 176, 145);
        // 不出现任何文字提详，把标详y坐标推到屏幕外
        this.inventoryLabelY = Integer.MAX_VALUE;
        this.titleLabelY = Integer.MAX_VALUE;
    }

    @Override
    protected void init() {
        // leftPos and topPos are computed by super.init(), so every widget position below depends
        // on it running first.
        super.init();

        int left = leftPos;
        int top = topPos;

        // X Y Z 输入框
        xField = new EditBox(this.font, left + 22, top + 20, 40, 18, Component.translatable("X"));
        yField = new EditBox(this.font, left + 67, top + 20, 40, 18, Component.translatable("Y"));
        zField = new EditBox(this.font, left + 112, top + 20, 40, 18, Component.translatable("Z"));
        // Each init, including a resize, recreates the fields empty, so typed coordinates are
        // lost.
        setupField(xField);
        setupField(yField);
        setupField(zField);

        // 链接按钮（绑定）与 清除按钮
        linkButton = addRenderableWidget(Button.builder(
                Component.translatable("stonepet.gui.button.link"),
                b -> sendLink()
        ).bounds(left + 22, top + 44, 60, 20).build());

        // Does not clear directly; it only switches to the confirmation prompt.
        clearButton = addRenderableWidget(Button.builder(
                Component.translatable("stonepet.gui.button.clear"),
                b -> startConfirm("clear")
        ).bounds(left + 92, top + 44, 60, 20).build());

        // 访问方块
        accessButton = addRenderableWidget(Button.builder(
                Component.translatable("stonepet.gui.button.access"),
                b -> sendAccess()
        ).bounds(left + 22, top + 70, 132, 20).build());

        // 回收按钮
        collectButton = addRenderableWidget(Button.builder(
                Component.translatable("stonepet.gui.button.collect"),
                b -> startConfirm("collect")
        ).bounds(left + 104, top + 95, 60, 16).build());

        // 确认弹窗按钮
        confirmClearYesButton = addRenderableWidget(Button.builder(
                Component.translatable("stonepet.gui.button.yes"),
                b -> {
                    // The yes buttons share bounds with the access button; updateButtonVisibility
                    // keeps only one of them visible.
                    this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, StoneBlockPetMenu.BUTTON_LINK_CLEAR);
                    cancelConfirm();
                }
        ).bounds(left + 22, top + 70, 60, 20).build());
        confirmClearNoButton = addRenderableWidget(Button.builder(
                Component.translatable("stonepet.gui.button.no"),
                b -> cancelConfirm()
        ).bounds(left + 92, top + 70, 60, 20).build());

        confirmCollectYesButton = addRenderableWidget(Button.builder(
                Component.translatable("stonepet.gui.button.yes"),
                b -> {
                    this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, StoneBlockPetMenu.BUTTON_COLLECT);
                    cancelConfirm();
                }
        ).bounds(left + 22, top + 70, 60, 20).build());
        confirmCollectNoButton = addRenderableWidget(Button.builder(
                Component.translatable("stonepet.gui.button.no"),
                b -> cancelConfirm()
        ).bounds(left + 92, top + 70, 60, 20).build());

        // Reapplies the confirmation flags, which survive re-init, to the newly built buttons.
        updateButtonVisibility();
    }

    private void setupField(EditBox field) {
        field.setMaxLength(11); // 最多11位数字（含负号）
        field.setValue("");
        this.addRenderableWidget(field);
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY) {
        // 显示链接状态与链接坐标
        if (this.menu.isLinked()) {
            // Positions are relative to the GUI's top-left corner; the colour is opaque ARGB
            // green.
            guiGraphics.text(this.font, Component.translatable("stonepet.gui.linked"), 10, 100, 0xFF55FF55, false);
            int lx = this.menu.getLinkedX();
            int ly = this.menu.getLinkedY();
            int lz = this.menu.getLinkedZ();
            // 仅在坐标变化时重新构造缓存，避免每帧构造新对象
            if (lx != lastX || ly != lastY || lz != lastZ) {
                lastX = lx; lastY = ly; lastZ = lz;
                cachedCoordComponent = Component.literal("X:" + lx + " Y:" + ly + " Z:" + lz);
            }
            // Shown at y 8, above the input fields that start 20 pixels below the top.
            guiGraphics.text(this.font, cachedCoordComponent, 22, 8, 0xFF55FF55, false);
        } else {
            guiGraphics.text(this.font, Component.translatable("stonepet.gui.not_linked"), 10, 100, 0xFFAAAAAA, false);
        }

        // 确认弹窗文字（加阴影保证底图上清晰可读）
        if (confirmingClear) {
            guiGraphics.text(this.font, Component.translatable("stonepet.gui.confirm_clear"), 22, 40, 0xFFFFFFFF, true);
        } else if (confirmingCollect) {
            // 回收提详文字较长，用 split 分多行
            List<FormattedCharSequence> lines =
                    this.font.split(Component.translatable("stonepet.gui.confirm_collect"), 150);
            // Wrapped at 150 pixels, with each line moving down by the font height plus 2.
            int currentY = 40;
            for (var line : lines) {
                guiGraphics.text(this.font, line, 22, currentY, 0xFFFFFFFF, true);
                currentY += this.font.lineHeight + 2;
            }
        }
    }

    /**
     * Any string other than "clear" or "collect" clears both flags, leaving no prompt shown.
     */
    private void startConfirm(String type) {
        this.confirmingClear = type.equals("clear");
        this.confirmingCollect = type.equals("collect");
        updateButtonVisibility();
    }

    private void cancelConfirm() {
        this.confirmingClear = false;
        this.confirmingCollect = false;
        updateButtonVisibility();
    }

    /**
     * Blank or unparsable fields become 0, though the link button is only active when all three
     * parse.
     */
    private void sendLink() {
        int x = parseIntOrZero(xField.getValue());
        int y = parseIntOrZero(yField.getValue());
        int z = parseIntOrZero(zField.getValue());
        // 统一使用 C2S 自定义包
        SetLinkedPosPayload.send(menu.containerId, x, y, z);
    }

    private void sendAccess() {
        if (this.minecraft != null && this.minecraft.gameMode != null) {
            this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, StoneBlockPetMenu.BUTTON_ACCESS_BLOCK);
        }
    }

    /**
     * Example: " -12 " gives -12, "" gives 0, and "2147483648" overflows int and gives 0.
     */
    private int parseIntOrZero(String value) {
        if (value == null || value.trim().isEmpty()) return 0;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    /**
     * Recomputed every tick because the linked flag can change through data sync while the screen
     * is open.
     */
    @Override
    protected void containerTick() {
        super.containerTick();
        clearButton.active = this.menu.isLinked();
        accessButton.active = this.menu.isLinked();

        // 【绑定】：仅在未链接且三个坐标都合法时可用
        boolean xValid = isValidCoord(xField.getValue());
        boolean yValid = isValidCoord(yField.getValue());
        boolean zValid = isValidCoord(zField.getValue());
        // Example: fields "12", "-3", "abc" leave Link inactive; changing the third to "7" enables
        // it, but only while the pet is unlinked.
        linkButton.active = !this.menu.isLinked() && xValid && yValid && zValid;
    }

    /**
     * Accepts exactly the strings parseIntOrZero turns into a number; the 11-character limit still
     * allows "-2147483648".
     */
    private boolean isValidCoord(String text) {
        if (text == null || text.trim().isEmpty()) return false;
        try {
            Integer.parseInt(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(guiGraphics, mouseX, mouseY, partialTick);
        // GUI 底图尺寸 176x145，从纹理位置 (0,0) 开始绘制
        guiGraphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
    }

    /**
     * The confirm pairs sit where the access button is, so they are shown only while the main
     * buttons are hidden.
     */
    private void updateButtonVisibility() {
        boolean noConfirm = !confirmingClear && !confirmingCollect;
        linkButton.visible = noConfirm;
        clearButton.visible = noConfirm;
        accessButton.visible = noConfirm;
        collectButton.visible = noConfirm;

        confirmClearYesButton.visible = confirmingClear;
        confirmClearNoButton.visible = confirmingClear;
        confirmCollectYesButton.visible = confirmingCollect;
        confirmCollectNoButton.visible = confirmingCollect;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Each field gets the key before the screen's own handling, in x, y, z order, and the
        // first one that reports handling it ends the chain.
        if (xField.keyPressed(event) || yField.keyPressed(event) || zField.keyPressed(event)) {
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    public boolean charTyped(CharacterEvent event) {
        // Characters follow the same order: the x, y, then z field, then the base screen.
        if (xField.charTyped(event) || yField.charTyped(event) || zField.charTyped(event)) {
            return true;
        }
        return super.charTyped(event);
    }
}
