package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * One kind of thing in the world: its sprites move left with the world, animate, are hidden once
 * they leave on the left, and the group's listeners hear of each one the player touches, with its
 * index in the pool.
 */
public final class EntityGroup {

    /** The world is stopped: nothing moves, animates or is touched. */
    public static boolean frozen;
    /** The HUD's checkpoint sign; frame 1 while a checkpoint is on its way. */
    public static LoopingSprite checkpointIcon;

    public final SpritePool pool;
    public final SpritePool deadPool;
    private final SpriteGroup player;
    private final OffscreenCuller culler = new OffscreenCuller();
    private final Vector buttonListeners = new Vector();
    private final Vector valueListeners = new Vector();
    private boolean[] activeFlags;
    /**
     * This is the pool index the next spawn takes; it wraps to 0 after the last.
     */
    private int nextSpawn;

    /**
     * interval and row are not used; the spawn tables say when and where each sprite comes.
     */
    public EntityGroup(SpritePool pool, SpritePool deadPool, int interval, int row, SpriteGroup player) {
        this.pool = pool;
        this.deadPool = deadPool;
        this.player = player;
    }

    public EntityGroup(SpritePool pool, int interval, int row, SpriteGroup player) {
        this(pool, null, interval, row, player);
    }

    public final void addListener(ButtonListener listener) {
        buttonListeners.addElement(listener);
    }

    public final void addListener(ValueListener listener) {
        valueListeners.addElement(listener);
    }

    /**
     * A sprite whose flag is set has already met the player and is not reported again.
     */
    public final void setActiveFlags(boolean[] flags) {
        activeFlags = flags;
    }

    public final void init() {
        reset();
    }

    public final void reset() {
        nextSpawn = 0;
        for (int i = 0; i < pool.size; i++) {
            pool.sprites[i].setVisible(false);
            if (deadPool != null) {
                deadPool.sprites[i].setVisible(false);
            }
        }
    }

    /**
     * Takes the pool's sprites in turn and returns the index of the one placed.
     */
    public final int spawn(int x, int y) {
        int index = nextSpawn;
        // A pool of 4 gives 0, 1, 2, 3, 0 and so on. Once all sprites are out, the one spawned
        // four spawns ago is moved, whatever it was doing.
        nextSpawn = (nextSpawn + 1) % pool.size;
        LoopingSprite sprite = (LoopingSprite) pool.sprites[index];
        sprite.setPosition(x, y);
        sprite.reset();
        sprite.setVisible(true);
        if (deadPool != null) {
            // The dead sprite at this index is hidden, so a beaten one does not stay on screen
            // beside the new one.
            deadPool.sprites[index].setVisible(false);
        }
        return index;
    }

    public final int spriteHeight() {
        // Takes the height of the first sprite; an empty pool throws.
        return pool.sprites[0].getHeight();
    }

    /**
     * While frozen the sprites' timers are cleared, so the stop is not counted when they go on.
     */
    public final void update(long time, int step) {
        for (int i = 0; i < pool.size; i++) {
            LoopingSprite sprite = (LoopingSprite) pool.sprites[i];
            // While frozen, pause is called on every sprite each frame, hidden ones too, and dead
            // sprites don't move.
            if (frozen) {
                sprite.pause();
                continue;
            }
            if (sprite.isVisible()) {
                sprite.move(-step, 0);
                sprite.update(time);
                // Culling comes before the hit test, so a sprite that has just left is not
                // reported.
                culler.cullOffScreen(sprite);
                // Without flags, every frame of overlap would report the touch again.
                if (sprite.isVisible() && !(activeFlags != null && activeFlags[i]) && player.hitsAnimated(sprite)) {
                    touched(sprite, i);
                }
            }
            // Dead sprites drift left with the world but do not animate or touch.
            if (deadPool != null && deadPool.sprites[i].isVisible()) {
                deadPool.sprites[i].move(-step, 0);
                culler.cullOffScreen(deadPool.sprites[i]);
            }
        }
    }

    private void touched(LoopingSprite sprite, int index) {
        // Button listeners hear of a touch before value listeners do.
        for (int i = 0; i < buttonListeners.size(); i++) {
            ((ButtonListener) buttonListeners.elementAt(i)).onButtonEvent(sprite, index);
        }
        for (int i = 0; i < valueListeners.size(); i++) {
            ((ValueListener) valueListeners.elementAt(i)).onEvent(index);
        }
    }

    public final void paint(Graphics g) {
        for (int i = 0; i < pool.size; i++) {
            if (deadPool != null) {
                // The dead sprite is drawn under the live one of the same index.
                deadPool.sprites[i].paint(g);
            }
            pool.sprites[i].paint(g);
        }
    }
}
