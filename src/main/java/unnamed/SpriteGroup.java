/*
 * Moves, draws and tests collisions for up to 13 sprites as one unit, each placed at the group's
 * position plus its own offset. Slots holding a LoopingSprite are flagged as animated, and only
 * those get update, start, stop, reset and timer clearing. paint, setPosition, setVisible and
 * collidesWith touch all 13 slots, so every slot must hold a sprite before these are called. The
 * rectangle tests use a fixed 91 by 58 box at the group's position instead of the parts' bounds.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

// SpriteGroup - Grouped sprites for multi-part animations
public final class SpriteGroup {
    
    private final Sprite[] sprites = new Sprite[13];
    /**
     * Set by setSprite when a slot holds a LoopingSprite; it guards every cast to LoopingSprite in
     * this class.
     */
    private final boolean[] animated = new boolean[13];
    private final int[] offsetX = new int[13];
    private final int[] offsetY = new int[13];
    private final int spriteCount;
    
    private int x;
    private int y;
    private final int width;
    private final int height;
    /**
     * Reused box for the rectangle tests, created on first use and moved to the current position
     * on each call.
     */
    private Rect hitBox;

    public SpriteGroup(int count, int width, int height) {
        // The parameters are ignored; the group always has a fixed size
        this.spriteCount = 13;
        this.width = 91;
        this.height = 58;
    }

    public final void addSprite(int index, Sprite sprite, int offsetX, int offsetY) {
        // Offsets are stored before setSprite because setSprite places the sprite from them.
        this.offsetX[index] = offsetX;
        this.offsetY[index] = offsetY;
        setSprite(index, sprite);
    }

    public final void update(long currentTime) {
        for (int i = 0; i < spriteCount; i++) {
            if (animated[i]) {
                ((LoopingSprite) sprites[i]).update(currentTime);
            }
        }
    }

    public final void paint(Graphics graphics) {
        for (int i = 0; i < spriteCount; i++) {
            sprites[i].paint(graphics);
        }
    }

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
        for (int i = 0; i < spriteCount; i++) {
            // Each part keeps its offset, so a part at offset 10,5 goes to 110,205 when the group
            // moves to 100,200.
            sprites[i].setPosition(x + offsetX[i], y + offsetY[i]);
        }
    }

    public final void setVisible(boolean visible) {
        for (int i = 0; i < spriteCount; i++) {
            sprites[i].setVisible(true);
        }
        for (int i = 0; i < spriteCount; i++) {
            if (animated[i]) {
                sprites[i].setVisible(true);
            }
        }
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final int getWidth() {
        // A width of -1 would fall back to the first part's width; with the constructor's value
        // this returns 91.
        return width != -1 ? width : sprites[0].getWidth();
    }

    public final int getHeight() {
        return height != -1 ? height : sprites[0].getHeight();
    }

    public final boolean collidesWith(Sprite sprite, boolean pixelLevel) {
        for (int i = 0; i < spriteCount; i++) {
            // Each part is tested pixel by pixel; the first hit ends the search.
            if (sprite.collidesWith(sprites[i], true)) {
                return true;
            }
        }
        return false;
    }

    public final void setVisibleAt(int index, boolean visible) {
        sprites[index].setVisible(visible);
    }

    public final void setVisibleAndAnimate(int index, boolean visible) {
        sprites[index].setVisible(visible);
        if (animated[index]) {
            // Hiding an animated part stops its animation and showing it starts it again, so
            // hidden parts don't keep running.
            if (!visible) {
                ((LoopingSprite) sprites[index]).stop();
            } else {
                ((LoopingSprite) sprites[index]).start();
            }
        }
    }

    public final void setSprite(int index, Sprite sprite) {
        sprites[index] = sprite;
        if (sprite instanceof LoopingSprite) {
            animated[index] = true;
        } else {
            animated[index] = false;
        }
        sprite.setPosition(x + offsetX[index], y + offsetY[index]);
    }

    public final boolean hitsAnimated(LoopingSprite sprite) {
        if (hitBox == null) {
            // The box takes its size only on this first call; later calls move it but keep width
            // and height.
            hitBox = new Rect(x, y, width, height);
        }
        hitBox.x = x;
        hitBox.y = y;
        Rect other = sprite.getBounds();
        return hitBox.intersects(other);
    }

    public final boolean hitsEntity(Entity entity) {
        if (hitBox == null) {
            hitBox = new Rect(x, y, width, height);
        }
        hitBox.x = x;
        hitBox.y = y;
        Rect other = entity.getBounds();
        return hitBox.intersects(other);
    }

    /**
     * Calls reset on every animated part.
     */
    public final void resetAnimations() {
        for (int i = 0; i < spriteCount; i++) {
            if (animated[i]) {
                ((LoopingSprite) sprites[i]).reset();
            }
        }
    }

    /**
     * Clearing the last tick time makes the next update just record the time, so time that passed
     * since the last update isn't counted toward any frame.
     */
    public final void restartAnimations() {
        for (int i = 0; i < spriteCount; i++) {
            if (animated[i]) {
                ((LoopingSprite) sprites[i]).timer.clearLastTime();
            }
        }
    }
}
