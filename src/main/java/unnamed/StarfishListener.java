package unnamed;

import javax.microedition.lcdui.game.Sprite;

/**
 * The starfish is the turbo: the player flies, immune, while the world and the clouds go twice as
 * fast; GameScreen brings both back when it ends.
 */
final class StarfishListener implements ButtonListener {

    private final GameScreen game;
    private final GameScene scene;
    private final Clouds clouds;
    private final EnemySpawner spawner;

    StarfishListener(GameScreen game, GameScene scene, Clouds clouds, EnemySpawner spawner) {
        this.game = game;
        this.scene = scene;
        this.clouds = clouds;
        this.spawner = spawner;
    }

    public final void onSpriteEvent(Sprite sprite, int action) {
    }

    public final void onButtonEvent(LoopingSprite sprite, int index) {
        sprite.setVisible(false);
        scene.onItemPickup();
        game.midlet.playSound("get_item");
        game.collectItem(3);
        // Set, not added: a second starfish restarts the turbo at POWER_FRAMES rather than
        // lengthening it.
        game.turboFrames = GameScreen.POWER_FRAMES;
        // Both speeds change together, so the clouds keep pace with the world.
        spawner.speed = 2;
        clouds.speed = 2;
    }
}
