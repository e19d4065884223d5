/*
 * Tests the workshop screen inside a started game, driving it with fire, arrow and tap inputs and
 * checking its private fields, the profile and printed sound and music lines. Each test starts
 * from reset profile data with the workshop set over the title scene.
 */
package unnamed;

import static org.junit.Assert.*;

import com.chocoarts.Game;
import com.drabenor.Race;
import com.drabenor.RaceProfile;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class WorkshopTest {

    private Game game;
    private Workshop workshop;

    @Before
    public void openWorkshop() throws Exception {
        // The profile is a static field, so resetting it keeps points and levels from leaking
        // between tests.
        Race.raceProfile.resetData();
        game = Game.start();
        game.untilShown(TitleScene.class);
        game.canvas.setScreen(new Workshop(game.canvas));
        workshop = (Workshop) game.untilShown(Workshop.class);
        assertTrue(Game.printed().indexOf("Music: shop") >= 0);
    }

    private boolean printed(String line) {
        return Game.printed().indexOf(line) >= 0;
    }

    /** Explains the upgrade, asks to buy it, and answers yes. */
    private void buy() {
        // The first fire sets explained to the selected upgrade and the second sets asking, as the
        // first test checks.
        game.fire();
        game.fire();
        game.action(Canvas.LEFT);
        game.fire();
    }

    @Test
    public void buyingPaysRaisesTheLevelAndBothSurviveARestart() throws Exception {
        // 150 minus the 100 cost of the first health level leaves the 50 checked below.
        Race.raceProfile.points = 150;
        Game.clearPrinted();
        game.fire();
        assertTrue(printed("Sound: button"));
        assertEquals(Workshop.HEALTH, ((Integer) Game.field(workshop, "explained")).intValue());
        game.fire();
        assertEquals(0, ((Integer) Game.field(workshop, "asking")).intValue());
        game.action(Canvas.LEFT);
        game.fire();
        assertEquals(1, Race.raceProfile.healthLevel);
        assertEquals(50, Race.raceProfile.points);

        // A fresh profile followed by a new start must reload level 1 and 50 points, so the
        // purchase was saved.
        Race.raceProfile = new RaceProfile();
        Game.start().untilShown(TitleScene.class);
        assertEquals(1, Race.raceProfile.healthLevel);
        assertEquals(50, Race.raceProfile.points);
    }

    @Test
    public void notEnoughPointsIsSaidAndNothingIsBought() throws Exception {
        // 99 is one point short of the 100 first-level cost.
        Race.raceProfile.points = 99;
        Game.clearPrinted();
        buy();
        assertTrue(printed("Sound: reject"));
        assertEquals(0, Race.raceProfile.healthLevel);
        assertEquals(99, Race.raceProfile.points);
    }

    @Test
    public void leavingAsksThenGoesToTheTitle() throws Exception {
        game.action(Canvas.UP);
        game.fire();
        assertEquals(Workshop.LEAVE, ((Integer) Game.field(workshop, "asking")).intValue());
        game.fire();
        // Firing without first moving left keeps the workshop shown; the later LEFT and fire
        // confirm leaving.
        assertSame(workshop, game.screen());
        game.tap(200, 200);
        game.action(Canvas.LEFT);
        game.fire();
        game.untilShown(TitleScene.class);
    }

    @Test
    public void eachLevelCostsMoreAndStopsAtItsCap() throws Exception {
        Race.raceProfile.points = 1000;
        // RIGHT moves the selection to the magnet upgrade.
        game.action(Canvas.RIGHT);
        assertEquals(100, Workshop.cost(Workshop.MAGNET));
        buy();
        assertEquals(200, Workshop.cost(Workshop.MAGNET));
        buy();
        buy();
        assertEquals(3, Race.raceProfile.magnetLevel);
        // Levels cost 100, 200 and 300, so 1000 minus 600 leaves 400.
        assertEquals(400, Race.raceProfile.points);
        Game.clearPrinted();
        // At level 3 the second fire is rejected and asking stays -1.
        game.fire();
        game.fire();
        assertTrue(printed("Sound: reject"));
        assertEquals(-1, ((Integer) Game.field(workshop, "asking")).intValue());
        assertEquals(3, Race.raceProfile.magnetLevel);
    }
}
