/*
 * Runs one play session as a series of states that update checks in order: countdown, game over,
 * paused, then normal play. setupScene builds every part once, and updateScene puts them all back
 * to their start for each new run. While the game is running, update advances the sky, clouds,
 * scene and spawner, and paint draws the layers in a fixed order. EnemyListener reads isImmune and
 * changes the public healthBar and scoreBoard. This screen also sets the static EntityGroup.frozen
 * flag, which every group reads, for the countdown, a pause and the end of the run.
 */
package unnamed;

import com.chocoarts.GameMidlet;
import com.drabenor.Race;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A run: a countdown, then the world scrolls and EnemySpawner brings what the tables say until
 * the health bar is empty; the result then counts the score up, the points are paid into the
 * profile, and a key or tap leads to the workshop.
 */
public final class GameScreen extends BaseScreen {

    /**
     * Shared by the whole game; Enemies also uses it to pick heights.
     */
    public static final Random random = new Random();

    /**
     * About 5 seconds at the loop's roughly 33 ms frames.
     */
    static final int POWER_FRAMES = 150;
    /**
     * 90 frames, about 3 seconds, which paint shows as 3, 2, 1.
     */
    static final int COUNTDOWN_FRAMES = 90;
    private static final int HEAL_AMOUNT = 5;

    public RunState state;
    public ScoreBoard scoreBoard;
    public Effects effects;
    public HealthBar healthBar;

    int shieldFrames;
    int turboFrames;
    private int countdown;
    private int shownScore;
    private int earned;

    private Sky sky;
    private Clouds clouds;
    private GameScene scene;
    private EnemySpawner spawner;
    private EntityGroup[] groups;
    private BitmapFont font;
    private Dimmer dimmer;
    private Sprite panel;

    public GameScreen(GameMidlet midlet) {
        super(midlet);
    }

    public final void setupScene() throws IOException {
        sky = new Sky();
        clouds = new Clouds();
        scene = new GameScene();
        state = new RunState();
        font = new BitmapFont("/font/raavi11White");
        scoreBoard = new ScoreBoard(font);
        effects = new Effects();
        healthBar = new HealthBar(this);
        dimmer = new Dimmer();
        panel = new Sprite(Image.createImage("/game/about-panel.png"));
        panel.setPosition(160 - panel.getWidth() / 2, 70);
        EntityGroup.checkpointIcon = new LoopingSprite(Image.createImage("/game/checkpoint-icon.png"), 20, 20, 100L);
        EntityGroup.checkpointIcon.stop();
        EntityGroup.checkpointIcon.setPosition(296, 30);
        spawner = new EnemySpawner(this, scene, clouds);
        // The array order is the paint order, so later groups are drawn over earlier ones.
        groups = new EntityGroup[] { spawner.checkpoint, spawner.shells, spawner.kabulPowerUps,
                spawner.ciliPowerUps, spawner.starfish, spawner.randomItems, spawner.salmon,
                spawner.blueEnemies, spawner.grayEnemies, spawner.redEnemies, spawner.grayBoss };
    }

    /** Starts a new run. */
    public final void updateScene() {
        state.reset();
        scoreBoard.reset();
        effects.reset();
        healthBar.reset();
        spawner.reset();
        scene.reset();
        sky.reset();
        clouds.reset();
        EntityGroup.checkpointIcon.setFrame(0);
        // The world stays still until the countdown ends, and update clears the flag at that
        // point.
        EntityGroup.frozen = true;
        shieldFrames = 0;
        turboFrames = 0;
        countdown = COUNTDOWN_FRAMES;
    }

    public final void onShow() {
        midlet.playSound("countdown");
    }

    public final void update(long time) {
        // Effects keep counting down even during the countdown, game over and pause, because this
        // call comes before every early return.
        effects.update();
        if (countdown > 0) {
            if (--countdown == 0) {
                EntityGroup.frozen = false;
                midlet.playMusic("ingame");
            }
            return;
        }
        if (state.over) {
            // The result counts up by score / 30 + 1 each frame and stops at the score. For
            // example, a score of 300 moves by 11 a frame and reaches 300 on the 28th frame, after
            // clamping from 308; a score of 0 is reached at once.
            shownScore += scoreBoard.score / 30 + 1;
            if (shownScore > scoreBoard.score) {
                shownScore = scoreBoard.score;
            }
            return;
        }
        if (state.paused) {
            // Only the spawner still runs while paused, with the speed of 0 that togglePause set.
            spawner.update(time);
            return;
        }
        sky.update(time);
        clouds.update(time);
        if (shieldFrames > 0) {
            shieldFrames--;
        }
        // When the turbo's last frame passes, the spawner and the clouds go back to speed 1.
        if (turboFrames > 0 && --turboFrames == 0) {
            spawner.speed = 1;
            clouds.speed = 1;
        }
        scene.update(time, shieldFrames > 0, turboFrames > 0);
        spawner.update(time);
        // The shown health moves one step a frame toward the real value, so the bar slides rather
        // than jumps.
        if (healthBar.displayedHealth < healthBar.health) {
            healthBar.displayedHealth++;
        } else if (healthBar.displayedHealth > healthBar.health) {
            healthBar.displayedHealth--;
        }
        if (healthBar.health == 0) {
            // This runs only once, because after it state.over makes update return early.
            endRun();
        }
    }

    /**
     * The world stops, healing is locked, and the score times the multiplier's factor is paid
     * into the profile and saved.
     */
    private void endRun() {
        state.over = true;
        state.healLocked = true;
        EntityGroup.frozen = true;
        shownScore = 0;
        // For example, a score of 40 at multiplierLevel 2 earns 40 * 3 = 120 points; at level 0
        // the score is paid as it is.
        earned = scoreBoard.score * (Race.raceProfile.multiplierLevel + 1);
        Race.raceProfile.points += earned;
        try {
            Race.raceProfile.save();
        } catch (Exception e) {
            Log.log("Profile not saved: " + e);
        }
        midlet.playMusic("lose");
        midlet.playSound("counting_score");
    }

    /** A pause stops the world; the next key or tap on the pause button lets it go on. */
    private void togglePause() {
        state.paused = !state.paused;
        EntityGroup.frozen = state.paused;
        if (state.paused) {
            spawner.speed = 0;
        } else {
            // While turbo frames remain, the world goes back to turbo speed 2.
            spawner.speed = turboFrames > 0 ? 2 : 1;
            // This lets the player's parts animate again after the pause.
            scene.player.restartAnimations();
        }
    }

    final boolean isImmune() {
        // EnemyListener asks this to decide whether a touched enemy is beaten or does damage.
        return shieldFrames > 0 || turboFrames > 0;
    }

    /** Each item is worth 5 points a kind: plant 1, shield 2, turbo 3. */
    public final void collectItem(int item) {
        // For example, a turbo (item 3) adds 15 points.
        scoreBoard.addScore(5 * item);
    }

    public final void onHealthCollected() {
        healthBar.heal(HEAL_AMOUNT);
    }

    public final void onItemCollected() {
        shieldFrames = POWER_FRAMES;
    }

    public final void onCheckpoint() {
        EntityGroup.checkpointIcon.setFrame(0);
    }

    public final void onKeyPressed(int action, int keyCode) {
        // Input is ignored until the countdown ends.
        if (countdown > 0) {
            return;
        }
        if (state.over) {
            leave();
        } else if (keyCode == -6 || keyCode == -7) {
            togglePause();
        } else if (!state.paused && (action == Canvas.FIRE || keyCode == '5')) {
            scene.jump();
        }
    }

    public final void onPointerPressed(int x, int y) {
        if (countdown > 0) {
            return;
        }
        if (state.over) {
            leave();
        } else if ((x < 40 && y < 36) || (x >= 290 && y >= 212)) {
            togglePause();
        } else if (!state.paused) {
            scene.jump();
        }
    }

    /** Once the result has counted up, on to the workshop. */
    private void leave() {
        // A key or tap during the count-up does nothing, so the player leaves only after seeing
        // the full score.
        if (shownScore == scoreBoard.score) {
            setScreen(new Workshop(midlet));
        }
    }

    public final void paint(Graphics g) {
        sky.paint(g);
        clouds.paint(g);
        for (int i = 0; i < groups.length; i++) {
            groups[i].paint(g);
        }
        scene.paint(g);
        clouds.paintFront(g);
        effects.paint(g);
        healthBar.paint(g);
        EntityGroup.checkpointIcon.paint(g);
        scoreBoard.paint(g);
        if (countdown > 0) {
            // paint runs after update in each frame, so the countdown goes from 89 down to 1 and
            // shows 3, then 2, then 1.
            font.drawString(g, String.valueOf(countdown / 30 + 1), 160, 110, Graphics.TOP | Graphics.HCENTER);
        } else if (state.paused) {
            dimmer.paint(g);
            font.drawString(g, "PAUSED", 160, 110, Graphics.TOP | Graphics.HCENTER);
        } else if (state.over) {
            dimmer.paint(g);
            panel.paint(g);
            font.drawString(g, "GAME OVER", 160, 90, Graphics.TOP | Graphics.HCENTER);
            font.drawString(g, "Score " + shownScore, 160, 110, Graphics.TOP | Graphics.HCENTER);
            // This uses the same test as leave, so the points and the prompt appear exactly when a
            // key can move on.
            if (shownScore == scoreBoard.score) {
                font.drawString(g, "Points +" + earned, 160, 125, Graphics.TOP | Graphics.HCENTER);
                font.drawString(g, "Press any key", 160, 145, Graphics.TOP | Graphics.HCENTER);
            }
        }
    }
}
