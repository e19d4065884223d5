/*
 * Starts the game. On the first startApp it builds the GameMidlet canvas, loads the saved profile
 * into the shared static RaceProfile, and registers music and sound clips under string keys. It
 * then puts the title scene on screen with a loading screen and starts the canvas. destroyApp
 * saves the profile and then ends the MIDlet.
 */
package com.drabenor;

import com.chocoarts.ChocoMIDlet;
import com.chocoarts.GameMidlet;

import javax.microedition.lcdui.Display;

import unnamed.LoadingScreen;
import unnamed.Log;
import unnamed.TitleScene;

public class Race extends ChocoMIDlet {
   private GameMidlet canvas;
   /**
    * Static, so one instance is shared across the app; startApp hands it to loadProfile with the
    * record key KETORACEPROFILE.
    */
   public static RaceProfile raceProfile = new RaceProfile();
   
   public Race(){
   }
   
   
   public void startApp() {
      // A resume after pauseApp keeps the running canvas and its screen.
      if (canvas != null) {
         return;
      }
      canvas = new GameMidlet(this, false, false);
      canvas.loadProfile(raceProfile, "KETORACEPROFILE");
      canvas.addMusic("cover", "/sound/keto_fantasy_cover.mid");
      canvas.addMusic("ingame", "/sound/keto_fantasy_inGame.mid");
      canvas.addMusic("shop", "/sound/keto_fantasy_shop.mid");
      canvas.addMusic("lose", "/sound/lose.mid");
      canvas.addSound("get_item", "/sound/get_item.mid");
      canvas.addSound("counting_score", "/sound/counting_score.mid");
      canvas.addSound("checkpoint", "/sound/checkpoint.mid");
      canvas.addSound("groan", "/sound/groan.mp3");
      canvas.addSound("countdown", "/sound/countdown-321.mid");
      canvas.addSound("button", "/sound/button.mid");
      canvas.addSound("reject", "/sound/reject.mp3");
      
      canvas.mode = 1;
      TitleScene mainMenu = new TitleScene(canvas);
      canvas.setScreen(mainMenu);
      canvas.setLoadingScreen(new LoadingScreen(canvas));
      canvas.start();
      // display is assigned only after setCurrent, so canvas.display stays null until startApp
      // reaches the next line.
      Display.getDisplay(this).setCurrent(canvas);
      canvas.display = Display.getDisplay(this);
      
   }
   
   public void pauseApp() {
   }
   
   /**
    * Any exception from saving is logged and swallowed, so notifyDestroyed is still reached. This
    * includes the exception from a null canvas when the MIDlet is destroyed before startApp ran.
    */
   public void destroyApp(boolean unconditional) {
      try {
         Log.log("Menyimpan profile");
         canvas.getProfile().save();
      } 
      catch (Exception e) {
         Log.log("Tidak dapat membuat berkas profile baru");
      }
      super.notifyDestroyed();
   }
   
   public void initApp() {
      super.initApp();
   }
   

}
