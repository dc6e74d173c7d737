package stickers;

/**
 * Called when a touch lands outside every sticker, so the selected sticker can leave edit mode.
 */
public interface DeselectListener {
    void onDeselect();
}
