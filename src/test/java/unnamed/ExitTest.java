/*
 * On the title screen, a first fire and then a tap at (281,215) must save the changed points.
 * Reading them back into a fresh profile proves they reached the store, and the current MIDlet
 * must no longer be the one that ran.
 */
package unnamed;

import static org.junit.Assert.*;

import com.chocoarts.Game;
import com.drabenor.Race;
import com.drabenor.RaceProfile;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void tapNextToExitSavesTheProfileAndEndsTheMidlet() throws Exception {
        Game game = Game.start();
        game.untilShown(TitleScene.class);
        Race.raceProfile.points = 42;
        game.fire();
        game.tap(281, 215);
        RaceProfile stored = new RaceProfile();
        stored.load("KETORACEPROFILE");
        assertEquals(42, stored.points);
        assertNotSame(Game.race, MIDletBridge.getCurrentMIDlet());
    }
}
