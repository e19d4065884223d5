package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The run's scene: the player, a ride of 13 parts in a 91x58 box, that runs on the ground,
 * jumps, and flies on a turbo. Parts 9 to 12 show the turbo flame, the shield and a pickup.
 */
public final class GameScene {

    /**
     * This is the y of the player's box on the ground; a smaller y is higher.
     */
    static final int GROUND = 140;
    static final int FLY_HEIGHT = 40;
    private static final int PLAYER_X = 20;
    /**
     * With gravity of 1 a frame, the player rises 13 + 12 + ... + 1 = 91 pixels to y 49 and lands
     * 27 frames later.
     */
    private static final int JUMP_SPEED = 14;
    private static final int FLAME = 9, SHIELD = 10, HEAL = 11, ITEM = 12;

    public final SpriteGroup player = new SpriteGroup(13, 91, 58);
    private final LoopingSprite healGlow;
    private final LoopingSprite itemGlow;
    private int y;
    private int velocity;

    public GameScene() throws IOException {
        Image wheel = Image.createImage("/game/player-wheel.png");
        Image puff = Image.createImage("/game/player-puff.png");
        player.addSprite(0, new Sprite(Image.createImage("/game/player-body.png")), 0, 22);
        player.addSprite(1, new LoopingSprite(Image.createImage("/game/player-rider.png"), 34, 30, 150L), 40, 0);
        for (int i = 0; i < 4; i++) {
            player.addSprite(2 + i, new LoopingSprite(wheel, 14, 14, 80L), 6 + i * 22, 44);
        }
        for (int i = 0; i < 3; i++) {
            player.addSprite(6 + i, new LoopingSprite(puff, 10, 10, 120L), 0, 26 + i * 10);
        }
        player.addSprite(FLAME, new LoopingSprite(Image.createImage("/game/player-flame.png"), 24, 16, 80L), 0, 6);
        player.addSprite(SHIELD, new Sprite(Image.createImage("/game/player-shield.png")), 72, 0);
        healGlow = new LoopingSprite(Image.createImage("/game/pickup-heal.png"), 20, 20, 80L, 1L);
        itemGlow = new LoopingSprite(Image.createImage("/game/pickup-item.png"), 20, 20, 80L, 1L);
        player.addSprite(HEAL, healGlow, 14, 0);
        player.addSprite(ITEM, itemGlow, 14, 0);
    }

    public final void reset() {
        y = GROUND;
        velocity = 0;
        player.setPosition(PLAYER_X, y);
        for (int i = FLAME; i <= ITEM; i++) {
            // The flame, the shield and both pickups start hidden.
            player.setVisibleAndAnimate(i, false);
        }
        player.resetAnimations();
    }

    /** Only from the ground. */
    public final void jump() {
        // Landing puts y back at exactly GROUND, so a jump works only there and does nothing while
        // flying.
        if (y == GROUND) {
            velocity = -JUMP_SPEED;
        }
    }

    /**
     * Moves the player one frame: up to the flying height on a turbo, else under gravity down to
     * the ground; shows the powers and hides a pickup whose animation has played.
     */
    public final void update(long time, boolean shielded, boolean flying) {
        if (flying) {
            velocity = 0;
            // From the ground the climb takes (140 - 40) / 4 = 25 frames.
            y = y - 4 > FLY_HEIGHT ? y - 4 : FLY_HEIGHT;
        } else {
            velocity++;
            y += velocity;
            if (y >= GROUND) {
                y = GROUND;
                velocity = 0;
            }
        }
        player.setPosition(PLAYER_X, y);
        player.setVisibleAt(FLAME, flying);
        player.setVisibleAt(SHIELD, shielded);
        if (!healGlow.isPlaying()) {
            player.setVisibleAndAnimate(HEAL, false);
        }
        if (!itemGlow.isPlaying()) {
            player.setVisibleAndAnimate(ITEM, false);
        }
        player.update(time);
    }

    public final void onHealthPickup() {
        player.setVisibleAndAnimate(HEAL, true);
    }

    public final void onItemPickup() {
        player.setVisibleAndAnimate(ITEM, true);
    }

    public final void paint(Graphics g) {
        player.paint(g);
    }
}
