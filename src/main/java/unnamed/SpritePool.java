package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * A fixed number of hidden sprites cut from one sheet, shown again and again by an EntityGroup.
 */
public final class SpritePool {

    public final int size;
    public final BaseSprite[] sprites;

    /**
     * Each sprite is the whole image, as one frame.
     */
    public SpritePool(String path, int count) throws IOException {
        this(path, 0, 0, 100L, count);
    }

    public SpritePool(String path, int frameWidth, int frameHeight, long speed, int count) throws IOException {
        Image sheet = Image.createImage(path);
        size = count;
        sprites = new BaseSprite[count];
        for (int i = 0; i < count; i++) {
            // A frame size of 0 or less means the whole sheet, so there is one frame per sprite.
            sprites[i] = new LoopingSprite(sheet, frameWidth > 0 ? frameWidth : sheet.getWidth(),
                    frameHeight > 0 ? frameHeight : sheet.getHeight(), speed);
            // Hidden until spawned; every sprite shares the one sheet image.
            sprites[i].setVisible(false);
        }
    }
}
