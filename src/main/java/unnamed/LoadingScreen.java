/*
 * Draws an animated loading screen. Five runner sprites cross a 320-wide area in a row at one
 * random height, then the row reverses, while a grandpa sprite loops its animation in place. Each
 * finished crossing calls midlet.onLoadingLoopFinished once before the next run begins. setupScene
 * must run before update or paint, because it creates the static sprites they use. update moves
 * the sprites by fixed steps, and paint draws them over a flat background.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import com.chocoarts.GameMidlet;

public final class LoadingScreen extends BaseScreen {

   /**
    * Static, so every instance shares whatever sprites setupScene created last.
    */
   private static LoopingSprite[] runners;
   private static LoopingSprite grandpa;
   private Image loadingText;
   /**
    * Only element 0 is set and read, so every runner shares that one height.
    */
   private int[] yOffsets = new int[5];
   private boolean movingRight;
   private boolean pendingLog;
   /**
    * startX places runner 0 and moves 8 per update. scrollX anchors the other four at fixed
    * offsets and moves 12, so they gain on runner 0 during a run.
    */
   private int startX;
   private int scrollX;

   public LoadingScreen(GameMidlet gameMidlet) {
      super(gameMidlet);
   }

   /**
    * Image.createImage throws IOException for a missing resource, which leaves the sprites only
    * partly built. The closing toggleDirection flips movingRight from its initial false, so on a
    * fresh instance the first run goes right.
    */
   public final void setupScene() throws IOException {
      runners = new LoopingSprite[5];
      runners[0] = new LoopingSprite( Image.createImage("/game/loading-keto.png"), 71, 49, 80L);
      runners[1] = new LoopingSprite( Image.createImage("/game/loading-anglerfish.png"), 63, 44, 80L);
      runners[2] = new LoopingSprite( Image.createImage("/game/loading-mosquito.png"), 35, 24, 80L);
      runners[3] = new LoopingSprite( Image.createImage("/game/loading-mosquito-boss.png"), 46, 24, 80L);
      runners[4] = new LoopingSprite( Image.createImage("/game/loading-turbo.png"), 80, 32, 80L);

      grandpa = new LoopingSprite( Image.createImage("/game/loading-grandpa.png"), 50, 41, 200L);

      loadingText = Image.createImage("/game/loading-text.png");
      grandpa.setPosition(95, 170);
      grandpa.setFrameSequence(new int[]{ 0, 1, 2, 3, 2, 1 });
      runners[0].setPosition(0, runners[0].getHeight() / 2);
      runners[1].setPosition(0, runners[1].getHeight() / 2);
      runners[2].setPosition(0, runners[2].getHeight() / 2);
      runners[3].setPosition(0, runners[3].getHeight() / 2);
      runners[4].setPosition(0, runners[4].getHeight() / 2);
      toggleDirection();
   }

   public final void onShow() {
   }

   /**
    * A rightward run starts off the left edge with the runners mirrored; a leftward run starts at
    * x 320 unmirrored. The height is drawn from 0 to 104, and every animation restarts.
    */
   public final void toggleDirection() {
      this.movingRight = !this.movingRight;

      if (this.movingRight) {
         this.startX = -60;
         this.scrollX = -200;

         for (int i = 4; i >= 0; --i) {
            runners[i].setTransform(Sprite.TRANS_MIRROR);
         }
      } else {
         this.startX = 320;
         this.scrollX = 460;

         for (int i = 4; i >= 0; --i) {
            runners[i].setTransform(Sprite.TRANS_NONE);
         }
      }
      yOffsets[0] = GameScreen.random.nextInt(105);
      grandpa.reset();

      for (int i = 4; i >= 0; --i) {
         runners[i].reset();
      }

      // Lets the next completed crossing notify midlet once.
      this.pendingLog = true;
   }

   /**
    * Positions advance a fixed 8 or 12 pixels per call whatever elapsed is; elapsed only drives
    * the sprites' frame timing.
    */
   public final void update(long elapsed) {
      startX += this.movingRight ? 8 : -8;
      scrollX += this.movingRight ? 12 : -12;

      for (int i = 4; i >= 0; --i) {
         runners[i].update(elapsed);
      }

      grandpa.update(elapsed);
      boolean toggle = false;
      if (this.movingRight) {
         runners[0].setPosition(startX, yOffsets[0]);
         runners[1].setPosition(scrollX - 160 - 10, yOffsets[0]);
         runners[2].setPosition(scrollX - 160 - 60, yOffsets[0]);
         runners[3].setPosition(scrollX - 160 - 120, yOffsets[0]);
         runners[4].setPosition(scrollX - 160 - 210, yOffsets[0]);

         // scrollX - 370 is the last runner's x. Going right, scrollX runs -200, -188, and so on,
         // and first exceeds 790 at 796 after 83 updates. At that point runner 0 sits at -60 +
         // 8*83 = 604.
         if (scrollX - 370 > 420) {
            if (this.pendingLog) {
               Log.log(new StringBuffer().append("isGoingRight? ").append(this.movingRight).append(scrollX - 370).toString());
               // the runners have crossed the screen once
               midlet.onLoadingLoopFinished();
               this.pendingLog = false;
            }

            toggle = true;
         }
      } else {
         runners[0].setPosition(startX, yOffsets[0]);
         runners[1].setPosition(scrollX + 200 + 50, yOffsets[0]);
         runners[2].setPosition(scrollX + 200 + 120, yOffsets[0]);
         runners[3].setPosition(scrollX + 200 + 170, yOffsets[0]);
         runners[4].setPosition(scrollX + 200 + 240, yOffsets[0]);

         // Going left, the last runner is at scrollX + 440. scrollX falls from 460 by 12 and first
         // drops below -540 at -548, after 84 updates.
         if (scrollX + 540 < 0) {
            if (this.pendingLog) {
               Log.log(new StringBuffer().append("isGoingRight? ").append(this.movingRight).append(scrollX + 450).toString());
               // the runners have crossed the screen once
               midlet.onLoadingLoopFinished();
               this.pendingLog = false;
            }

            toggle = true;
         }
      }

      // Same reversal as toggleDirection, except the sprite animations are not reset and keep
      // their current frames.
      if (toggle) {
         this.movingRight = !this.movingRight;

         if (this.movingRight) {
            this.startX = -60;
            this.scrollX = -200;

            for (int i = 4; i >= 0; --i) {
               runners[i].setTransform(Sprite.TRANS_MIRROR);
            }
         } else {
            this.startX = 320;
            this.scrollX = 460;

            for (int i = 4; i >= 0; --i) {
               runners[i].setTransform(Sprite.TRANS_NONE);
            }
         }

         yOffsets[0] = GameScreen.random.nextInt(105);
         this.pendingLog = true;
      }

   }

   public final void paint(Graphics g) {
      // RGB 0x373737, a dark grey, filled over a fixed 320 by 240 area.
      g.setColor(3618615);
      g.fillRect(0, 0, 320, 240);
      g.drawImage(loadingText, 148, 196, Graphics.TOP | Graphics.LEFT);

      // Runners are drawn before grandpa, so grandpa appears on top where they overlap.
      for (int i = 4; i >= 0; --i) {
         runners[i].paint(g);
      }

      grandpa.paint(g);
   }

   /**
    * Pointer input is ignored on this screen.
    */
   public final void onPointerPressed(int x, int y) {
   }

   public final void onPointerReleased(int x, int y) {
   }

   public final void onHide() {
   }
}
