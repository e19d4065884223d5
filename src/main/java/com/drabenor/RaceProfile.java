/*
 * Holds the player's persisted progress and settings: points, three upgrade levels and seven
 * flags. saveTo and loadFrom write and read the fields as a fixed binary layout in the same order.
 * A field added to one must be added at the same position in the other, or saved data is misread.
 * resetData returns every field to zero or false.
 */
package com.drabenor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import unnamed.SavableRecord;

public final class RaceProfile extends SavableRecord {
   public int points;
   public int healthLevel;
   public int magnetLevel;
   public int multiplierLevel;
   public boolean soundEnabled;
   public boolean musicEnabled;
   public boolean tutorialDone;
   public boolean carUnlocked;
   public boolean raceWon;
   public boolean raceLost;
   public boolean firstRun;
   
   /**
    * Every flag becomes false, sound and music included, so a reset profile starts with audio off.
    */
   public final void resetData() {
      this.points = 0;
      this.healthLevel = 0;
      this.magnetLevel = 0;
      this.multiplierLevel = 0;
      this.firstRun = false;
      this.raceLost = false;
      this.raceWon = false;
      this.carUnlocked = false;
      this.tutorialDone = false;
      this.musicEnabled = false;
      this.soundEnabled = false;
   }
   
   /**
    * DataOutputStream writes each int as four big-endian bytes and each boolean as one byte, so a
    * record is 4*4 + 7 = 23 bytes.
    */
   public final void saveTo(DataOutputStream out) throws IOException {
      out.writeInt(this.points);
      out.writeInt(this.healthLevel);
      out.writeInt(this.magnetLevel);
      out.writeInt(this.multiplierLevel);
      out.writeBoolean(this.soundEnabled);
      out.writeBoolean(this.musicEnabled);
      out.writeBoolean(this.tutorialDone);
      out.writeBoolean(this.carUnlocked);
      out.writeBoolean(this.raceWon);
      out.writeBoolean(this.raceLost);
      out.writeBoolean(this.firstRun);
   }

   /**
    * If the stream is shorter than 23 bytes, a read throws EOFException to the caller, and the
    * fields read before it stay overwritten.
    */
   public final void loadFrom(DataInputStream in) throws IOException {
      this.points = in.readInt();
      this.healthLevel = in.readInt();
      this.magnetLevel = in.readInt();
      this.multiplierLevel = in.readInt();
      this.soundEnabled = in.readBoolean();
      this.musicEnabled = in.readBoolean();
      this.tutorialDone = in.readBoolean();
      this.carUnlocked = in.readBoolean();
      this.raceWon = in.readBoolean();
      this.raceLost = in.readBoolean();
      this.firstRun = in.readBoolean();
   }
}
