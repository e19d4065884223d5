/*
 * Tests the title screen on the harness: loading order on restart, key and tap navigation over its
 * buttons and dialogs, the profile reset dialog and the more-games request. TitleScene fields are
 * read by name through reflection, so renaming them breaks these tests.
 */
package unnamed;

import static org.junit.Assert.*;

import com.chocoarts.Game;
import com.drabenor.Race;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class TitleSceneTest {

    private Game game;
    private TitleScene title;

    @Before
    public void startTitle() throws Exception {
        game = Game.start();
        title = (TitleScene) game.untilShown(TitleScene.class);
    }

    private int selected() throws Exception {
        return ((Integer) Game.field(title, "selectedIndex")).intValue();
    }

    private boolean flag(String name) throws Exception {
        return ((Boolean) Game.field(title, name)).booleanValue();
    }

    @Test
    public void startShowsLoadingScreenThenTitleWithCoverMusic() throws Exception {
        Game.clearPrinted();
        // A second start builds a new MIDlet, and while it loads screen() is null.
        Game restarted = Game.start();
        assertNull("loading screen first", restarted.screen());
        restarted.untilShown(TitleScene.class);
        assertSame(Race.raceProfile, restarted.canvas.getProfile());
        assertTrue(Game.printed().indexOf("Music: cover") >= 0);

        MIDletAccess platform = MIDletBridge.getMIDletAccess(Game.race);
        // Pausing and resuming the MIDlet must keep the running canvas rather than build a new
        // one.
        platform.pauseApp();
        platform.startApp();
        assertSame("resume keeps the running canvas", restarted.canvas, Game.field(Game.race, "canvas"));
    }

    @Test
    public void firstKeyOnlyStartsThenKeysMoveAndChoose() throws Exception {
        game.fire();
        assertTrue(flag("started"));
        assertEquals(0, selected());
        // Down and key 8 move from 0 to 2, key 4 moves to 4, and down from 4 lands on 2.
        game.action(Canvas.DOWN);
        game.key('8');
        assertEquals(2, selected());
        game.key('4');
        assertEquals(4, selected());
        game.action(Canvas.DOWN);
        assertEquals("Down from a corner goes to more games", 2, selected());
        game.key('t');
        assertEquals(1, selected());
        // Key 5 on button 1 opens About and fire closes it; # opens Help and g closes it. None of
        // this queues a next screen.
        game.key('5');
        assertTrue(flag("showingAbout"));
        game.fire();
        assertFalse(flag("showingAbout"));
        game.key('#');
        assertTrue(flag("showingHelp"));
        game.key('g');
        assertFalse(flag("showingHelp"));
        assertNull(Game.field(game.canvas, "next"));
    }

    @Test
    public void tapChoosesTheButtonUnderIt() throws Exception {
        // The first tap only starts the title; the tap at (160,175) lands on button 1 and chooses
        // it.
        game.tap(10, 10);
        game.tap(160, 175);
        assertEquals(1, selected());
        assertTrue(flag("showingAbout"));
        game.tap(10, 10);
        assertFalse(flag("showingAbout"));
    }

    @Test
    public void resetAsksThenYesClearsAndSavesTheProfile() throws Exception {
        Race.raceProfile.points = 500;
        game.fire();
        // Key * opens the reset dialog on No, so fire closes it and the points stay.
        game.key('*');
        assertTrue(flag("confirmingReset"));
        game.fire();
        assertFalse("No closes the dialog", flag("confirmingReset"));
        assertEquals(500, Race.raceProfile.points);
        // Key -6 reopens the dialog, left moves to Yes, and fire clears the points and saves them;
        // a fresh profile loaded from the store confirms 0.
        game.key(-6);
        game.action(Canvas.LEFT);
        game.fire();
        assertEquals(0, Race.raceProfile.points);
        com.drabenor.RaceProfile stored = new com.drabenor.RaceProfile();
        stored.load("KETORACEPROFILE");
        assertEquals(0, stored.points);
        game.fire();
        assertFalse(flag("confirmingReset"));
    }

    @Test
    public void moreGamesAsksThePlatformForTheStorePage() throws Exception {
        game.fire();
        // Two downs from button 0 reach button 2, the more-games button.
        game.action(Canvas.DOWN);
        game.action(Canvas.DOWN);
        game.fire();
        assertNotNull(Game.requestedUrl);
        // Only the URL's scheme is checked.
        assertTrue(Game.requestedUrl.startsWith("http://"));
    }
}
