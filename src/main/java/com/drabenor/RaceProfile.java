package com.drabenor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import unnamed.SavableRecord;

/**
 * Saved player progress and settings, written and read as one fixed-layout record.
 */
public final class RaceProfile extends SavableRecord {
   public int stars;
   public int gems;
   public int trophies;
   public int unlocks;
   public boolean soundEnabled;
   public boolean musicEnabled;
   public boolean tutorialDone;
   public boolean carUnlocked;
   public boolean raceWon;
   public boolean raceLost;
   public boolean firstRun;
   
   /**
    * Resets every field, including the sound and music settings, so both end up off after a clear.
    */
   public final void clearProgress() {
      this.stars = 0;
      this.gems = 0;
      this.trophies = 0;
      this.unlocks = 0;
      this.firstRun = false;
      this.raceLost = false;
      this.raceWon = false;
      this.carUnlocked = false;
      this.tutorialDone = false;
      this.musicEnabled = false;
      this.soundEnabled = false;
   }
   
   /**
    * Field order here must match loadFrom exactly: four ints then seven booleans, 4*4 + 7 = 23
    * bytes. Adding, removing or reordering fields makes older saved records load into the wrong
    * fields.
    */
   public final void saveTo(DataOutputStream out) throws IOException {
      out.writeInt(this.stars);
      out.writeInt(this.gems);
      out.writeInt(this.trophies);
      out.writeInt(this.unlocks);
      out.writeBoolean(this.soundEnabled);
      out.writeBoolean(this.musicEnabled);
      out.writeBoolean(this.tutorialDone);
      out.writeBoolean(this.carUnlocked);
      out.writeBoolean(this.raceWon);
      out.writeBoolean(this.raceLost);
      out.writeBoolean(this.firstRun);
   }

   public final void loadFrom(DataInputStream in) throws IOException {
      this.stars = in.readInt();
      this.gems = in.readInt();
      this.trophies = in.readInt();
      this.unlocks = in.readInt();
      this.soundEnabled = in.readBoolean();
      this.musicEnabled = in.readBoolean();
      this.tutorialDone = in.readBoolean();
      this.carUnlocked = in.readBoolean();
      this.raceWon = in.readBoolean();
      this.raceLost = in.readBoolean();
      this.firstRun = in.readBoolean();
   }
}
