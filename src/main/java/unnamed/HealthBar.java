/*
 * Keeps the player's health against a maximum taken from the race profile's health level, and
 * draws it as a bar framed by a cap, repeated loop segments and an animated tip, beside a pause
 * button. Each hit through damage starts a ten-paint countdown during which paint uses the "hit"
 * images, and arms a one-shot red overlay for the next paint. heal adds health unless the game
 * state locks healing. paint draws displayedHealth, not health; this class sets the two equal only
 * in the constructor and reset. The tip sprites get their position only in reset, so reset must
 * run before the tips appear where the frame ends.
 */
package unnamed;

import com.drabenor.Race;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class HealthBar {
    
    public int health;
    public int displayedHealth;
    /**
     * Full-screen 320x240 ARGB image whose every pixel is semi-transparent red; it is built once
     * and reused for each hit flash.
     */
    private final Image flashOverlay;
    private boolean flash;
    /**
     * Number of paints still left to use the hit images; damage sets it to 10 and each hit-style
     * paint lowers it by one.
     */
    private int flashCounter;
    private int maxHealth;
    private Image barTemplate, barFill, pauseButton, pausePortrait, pauseLandscape;
    private LoopingSprite lifeTip;
    private Image lifeCap, lifeLoop;
    private Image pauseButtonHit;
    private LoopingSprite lifeTipHit;
    private Image lifeCapHit, lifeLoopHit;
    /**
     * Scratch value reused by paint and reset, first for the loop-segment count and then for the
     * health percentage.
     */
    private int segmentCount;
    private GameScreen game;

    public HealthBar(GameScreen game) throws IOException {
        health = 10;
        displayedHealth = health;
        flashCounter = 0;
        this.game = game;
        pauseLandscape = Image.createImage("/game/pause-button-landscape.png");
        pausePortrait = Image.createImage("/game/pause-button-portrait.png");
        
        int[] rgb = new int[320 * 240];
        for (int i = 0; i < rgb.length; i++) {
            rgb[i] = 0x55ff0000;
        }
        flashOverlay = Image.createRGBImage(rgb, 320, 240, true);
        
        barTemplate = Image.createImage("/game/life-template.png");
        barFill = Image.createImage("/game/life-fill.png");
        pauseButton = Image.createImage("/game/pause-button.png");
        lifeCap = Image.createImage("/game/bingkai-life-1.png");
        lifeLoop = Image.createImage("/game/bingkai-life-loop.png");
        lifeTip = new LoopingSprite(
            Image.createImage("/game/bingkai-life-tip.png"), 19, 18, 100L, 1L);
        
        pauseButtonHit = Image.createImage("/game/pause-button-hitted.png");
        lifeCapHit = Image.createImage("/game/bingkai-life-1-hitted.png");
        lifeLoopHit = Image.createImage("/game/bingkai-life-loop-hitted.png");
        lifeTipHit = new LoopingSprite(
            Image.createImage("/game/bingkai-life-tip-hitted.png"), 19, 18, 100L, 1L);
        // Both tips are stopped, so their frame changes only when paint sets it from the health
        // share.
        lifeTipHit.stop();
        lifeTip.stop();

        // With health level 1 this gives 10; reset uses a larger base, so the same level gives 20
        // after a reset.
        maxHealth = 5 + Race.raceProfile.healthLevel * 5;
        this.health = maxHealth;
        this.displayedHealth = maxHealth;
    }

    public final void heal(int amount) {
        // While game.state.healLocked is set, the heal is dropped entirely; otherwise health is
        // capped at maxHealth.
        if (!game.state.healLocked) {
            health += amount;
            if (health > maxHealth) {
                health = maxHealth;
            }
        }
    }

    public final void damage(int amount) {
        // The flash, countdown and groan happen only if health was above zero before this hit, so
        // hits on an empty bar are silent. Health then clamps at 0, e.g. 3 minus 5 gives 0.
        if (health > 0) {
            flashCounter = 10;
            flash = true;
            game.midlet.playSound("groan");
        }
        health -= amount;
        if (health <= 0) {
            this.health = 0;
        }
    }

    public final void paint(Graphics g) {
        if (flashCounter > 0) {
            // The template and fill are cut to 4 px per health point, so maxHealth 20 shows an 80
            // px frame, and 12 displayed health fills 48 px of it.
            g.drawRegion(barTemplate, 0, 0, maxHealth << 2, 14, 
                Sprite.TRANS_NONE, 40, 7, Graphics.TOP | Graphics.LEFT);
            if (displayedHealth > 0) {
                g.drawRegion(barFill, 0, 0, displayedHealth << 2, 14, 
                    Sprite.TRANS_NONE, 40, 7, Graphics.TOP | Graphics.LEFT);
            }
            g.drawImage(lifeCapHit, 40, 5, Graphics.TOP | Graphics.LEFT);
            // One loop segment per 5 health above 5: maxHealth 20 gives 3 segments at x 60, 80 and
            // 100, right after the cap.
            segmentCount = (maxHealth - 5) / 5;
            for (int i = 0; i < segmentCount; i++) {
                g.drawImage(lifeLoopHit, 60 + i * 20, 5, Graphics.TOP | Graphics.LEFT);
            }
            // Integer percentage picks the tip frame: 12 of 20 gives 60, which is above 50 but not
            // above 75, so frame 1. Zero health gives frame 3.
            segmentCount = (displayedHealth * 100) / maxHealth;
            if (segmentCount > 75) {
                lifeTipHit.setFrame(0);
            } else if (segmentCount > 50) {
                lifeTipHit.setFrame(1);
            } else if (segmentCount > 25) {
                lifeTipHit.setFrame(2);
            } else {
                lifeTipHit.setFrame(3);
            }
            lifeTipHit.paint(g);
            g.drawImage(pauseButtonHit, 0, 0, Graphics.TOP | Graphics.LEFT);
            // Counting down here means the hit look lasts exactly ten paints after the last
            // damage.
            flashCounter--;
        } else {
            g.drawRegion(barTemplate, 0, 0, maxHealth << 2, 14, 
                Sprite.TRANS_NONE, 40, 7, Graphics.TOP | Graphics.LEFT);
            if (displayedHealth > 0) {
                g.drawRegion(barFill, 0, 0, displayedHealth << 2, 14, 
                    Sprite.TRANS_NONE, 40, 7, Graphics.TOP | Graphics.LEFT);
            }
            g.drawImage(lifeCap, 40, 5, Graphics.TOP | Graphics.LEFT);
            segmentCount = (maxHealth - 5) / 5;
            for (int i = 0; i < segmentCount; i++) {
                g.drawImage(lifeLoop, 60 + i * 20, 5, Graphics.TOP | Graphics.LEFT);
            }
            segmentCount = (displayedHealth * 100) / maxHealth;
            if (segmentCount > 75) {
                lifeTip.setFrame(0);
            } else if (segmentCount > 50) {
                lifeTip.setFrame(1);
            } else if (segmentCount > 25) {
                lifeTip.setFrame(2);
            } else {
                lifeTip.setFrame(3);
            }
            lifeTip.paint(g);
            g.drawImage(pauseButton, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
        // The orientation-specific pause image is drawn in both branches, on top of the normal or
        // hit pause button.
        if (game.midlet.portrait) {
            g.drawImage(pausePortrait, 292, 218, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawImage(pauseLandscape, 298, 214, Graphics.TOP | Graphics.LEFT);
        }
        // Cleared right after drawing, so the red overlay shows for a single paint per hit.
        if (flash) {
            g.drawImage(flashOverlay, 0, 0, Graphics.TOP | Graphics.LEFT);
            flash = false;
        }
    }

    public final void reset() {
        flashCounter = 0;
        // Level 1 gives 20 here; health and displayedHealth both restart full and the hit
        // countdown is cancelled.
        maxHealth = 15 + Race.raceProfile.healthLevel * 5;
        this.health = maxHealth;
        this.displayedHealth = maxHealth;
        segmentCount = (maxHealth - 5) / 5;
        // The tip sits just past the last loop segment: 3 segments put it at 58 + 60 = 118. Both
        // tips share this spot, so switching between normal and hit images doesn't move it.
        lifeTip.setPosition(58 + 20 * segmentCount, 5);
        lifeTip.stop();
        lifeTipHit.setPosition(58 + 20 * segmentCount, 5);
        lifeTipHit.stop();
    }
}
