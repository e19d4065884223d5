/*
 * End-to-end tests of a run on the emulator harness. Each test resets the profile, passes the
 * title with two fires, waits out the countdown and clears captured output, so sound and music
 * checks see only what the test itself caused. Tests step frames, or call spawner.update directly,
 * and read private state through Game.field. touch places a sprite from a group on the player and
 * steps one frame so its collision listener fires.
 */
package unnamed;

import static org.junit.Assert.*;

import com.chocoarts.Game;
import com.drabenor.Race;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.Test;

public class RunTest {

    private Game game;
    private GameScreen run;
    private EnemySpawner spawner;
    private SpriteGroup player;

    @Before
    public void startRun() throws Exception {
        // Reset before start so upgrade levels left in the shared profile by earlier tests do not
        // change health, magnet reach or scoring.
        Race.raceProfile.resetData();
        game = Game.start();
        game.untilShown(TitleScene.class);
        // The first fire only starts the title; the second chooses button 0.
        game.fire();
        game.fire();
        run = (GameScreen) game.untilShown(GameScreen.class);
        spawner = (EnemySpawner) Game.field(run, "spawner");
        player = ((GameScene) Game.field(run, "scene")).player;
        // The countdown sound has played by the time the run screen shows; ingame music starts
        // only after COUNTDOWN_FRAMES more frames.
        assertTrue(Game.printed().indexOf("Sound: countdown") >= 0);
        game.frames(GameScreen.COUNTDOWN_FRAMES);
        assertTrue(printed("Music: ingame"));
        Game.clearPrinted();
    }

    /** Puts a sprite of the group on the player and lets one frame pass. */
    private int touch(EntityGroup group) {
        // Offsets 30 and 10 from the player's corner put the sprite on the player; the returned
        // pool index lets tests inspect that sprite's own state.
        int index = group.spawn(player.getX() + 30, player.getY() + 10);
        game.frames(1);
        return index;
    }

    private boolean printed(String line) {
        return Game.printed().indexOf(line) >= 0;
    }

    @Test
    public void playerJumpsWorldScrollsAndTheRunEndsAtZeroHealthIntoTheWorkshop() throws Exception {
        // At multiplier level 2 the run's score of 7 becomes 21 profile points, a factor of 3.
        Race.raceProfile.multiplierLevel = 2;
        game.frames(1);
        // Key 5 jumps: 5 frames later the player is above GROUND, and after 40 more it has landed.
        game.key('5');
        game.frames(5);
        assertTrue(player.getY() < GameScene.GROUND);
        game.frames(40);
        assertEquals(GameScene.GROUND, player.getY());
        assertTrue(spawner.nextIndex > 0);
        assertTrue(spawner.shells.pool.sprites[0].getX() < 320);

        run.scoreBoard.score = 7;
        // Damage far above any maximum takes health to 0, and the run ends on the next frame.
        run.healthBar.damage(1000);
        game.frames(1);
        assertTrue(run.state.over && run.state.healLocked && EntityGroup.frozen);
        assertEquals("score times the multiplier's factor", 21, Race.raceProfile.points);
        assertTrue(printed("Music: lose") && printed("Sound: counting_score"));
        game.frames(30);
        game.fire();
        game.untilShown(Workshop.class);
    }

    @Test
    public void pickupsDoWhatTheHelpSays() throws Exception {
        // Damage comes first so the plant's heal of 5 can show below the maximum.
        run.healthBar.damage(8);
        touch(spawner.shells);
        assertEquals(1, run.scoreBoard.score);
        assertFalse(spawner.shells.pool.sprites[0].isVisible());

        int hurt = run.healthBar.health;
        touch(spawner.kabulPowerUps);
        assertEquals("Plant: recover your health", hurt + 5, run.healthBar.health);
        assertTrue(printed("Sound: get_item"));

        assertFalse(run.isImmune());
        touch(spawner.ciliPowerUps);
        assertTrue("Shield: make you immune", run.shieldFrames > 0 && run.isImmune());

        touch(spawner.starfish);
        assertEquals("Turbo: the world goes faster", 2, spawner.speed);
        game.frames(30);
        // After 30 frames of turbo the player is more than 60 pixels above the ground.
        assertTrue("Turbo: make you fly", player.getY() < GameScene.GROUND - 60);

        int score = run.scoreBoard.score;
        touch(spawner.salmon);
        assertEquals(score + SalmonListener.POINTS, run.scoreBoard.score);

        // The shield is cleared so either outcome of the coin flip is visible: shield frames above
        // 0, or higher health.
        run.shieldFrames = 0;
        int health = run.healthBar.health;
        touch(spawner.randomItems);
        assertTrue(run.shieldFrames > 0 || run.healthBar.health > health);
    }

    @Test
    public void enemiesHurtOnceAndAreBeatenWhileImmune() throws Exception {
        int health = run.healthBar.health;
        // A blue enemy costs 3 health. The 3 further frames of contact cost nothing more, while
        // its blueActive flag stays set.
        int index = touch(spawner.blueEnemies);
        game.frames(3);
        assertEquals("one hit per enemy", health - 3, run.healthBar.health);
        assertTrue(spawner.blueActive[index]);
        assertTrue(printed("Sound: groan"));

        index = touch(spawner.redEnemies);
        // Red costs 4 more, 7 in all, and progress is asserted equal to the red sprite's pool
        // index.
        assertEquals(health - 7, run.healthBar.health);
        assertEquals(index, run.scoreBoard.progress);
        // Gray costs 2 more, taking the total from 7 to 9.
        touch(spawner.grayEnemies);
        assertEquals(health - 9, run.healthBar.health);

        // Called directly to make the player immune, so the boss touch below takes no health.
        run.onItemCollected();
        int score = run.scoreBoard.score;
        index = touch(spawner.grayBoss);
        assertEquals("immune", health - 9, run.healthBar.health);
        assertFalse(spawner.grayBoss.pool.sprites[index].isVisible());
        assertTrue("the boss's own dead sprite", spawner.grayBoss.deadPool.sprites[index].isVisible());
        // A beaten boss adds BEATEN_POINTS plus its pool index to the score.
        assertEquals(score + EnemyListener.BEATEN_POINTS + index, run.scoreBoard.score);
    }

    @Test
    public void introTableRunsOnceThenTheRepeatedTableWithADelay() throws Exception {
        // The intro's distanceDelta values add up to 1270, so 635 updates of 2 each cover the
        // whole intro.
        int distance = 0;
        for (int i = 0; i < IntroSchedule.timeline.length; i++) {
            distance += IntroSchedule.timeline[i][0];
        }
        for (int i = 0; i < distance / 2; i++) {
            spawner.update(0);
        }
        assertSame(IntroSchedule.timeline, Game.field(spawner, "spawnSchedule"));
        // The next update switches to the repeated table. elapsed then holds that update's 2 minus
        // a 200 delay before the first repeated row.
        spawner.update(0);
        assertSame(SpawnSchedule.timeline, Game.field(spawner, "spawnSchedule"));
        assertEquals(0, spawner.nextIndex);
        assertEquals(2 - 200, spawner.elapsed);
    }

    @Test
    public void aLateSpawnStartsFurtherRightByTheLeftoverDistance() throws Exception {
        // With elapsed 105, one update adds 2 to give 107, which passes the rows due at 60, 80 and
        // 100. Each shell starts at 320 plus its leftover: 47, 27 and 7 give 367, 347 and 327, and
        // 7 carries on toward the next row.
        spawner.elapsed = 105;
        spawner.update(0);
        Sprite[] shells = spawner.shells.pool.sprites;
        assertEquals(367, shells[0].getX());
        assertEquals(347, shells[1].getX());
        assertEquals(327, shells[2].getX());
        assertEquals(7, spawner.elapsed);
    }

    @Test
    public void magnetLevelsPullShellsFromFurtherAway() throws Exception {
        // Centre of the player, measured from its corner.
        int centerX = player.getX() + 45, centerY = player.getY() + 29;
        int[] reach = { 0, 45, 70, 100 };
        for (int level = 0; level <= 3; level++) {
            Race.raceProfile.magnetLevel = level;
            // Tries distances 45, 70 and 100 (steps of 25, then 30); reach holds the furthest
            // distance each level pulls from, and level 0 pulls from none.
            for (int far = 45; far <= 100; far += far == 45 ? 25 : 30) {
                // The shell is placed far pixels straight above the centre, with both coordinates
                // shifted by 8.
                Sprite shell = spawner.shells.pool.sprites[spawner.shells.spawn(centerX - 8, centerY - far - 8)];
                spawner.update(0);
                // Pulled means the single update moved the shell down toward the player.
                boolean pulled = shell.getY() > centerY - far - 8;
                assertEquals("level " + level + " at " + far, far <= reach[level], pulled);
            }
        }
    }

    @Test
    public void aCheckpointScoresOnce() throws Exception {
        // The checkpoint is placed 50 pixels right of the player at height 30, so the player meets
        // it within the 5 frames that follow.
        spawner.checkpoint.spawn(player.getX() + 50, 30);
        // Frame 1 is set so the test can see the icon return to frame 0 on pickup.
        EntityGroup.checkpointIcon.setFrame(1);
        game.frames(5);
        assertEquals(10, run.scoreBoard.score);
        assertEquals(0, EntityGroup.checkpointIcon.getFrame());
        // Equal first and last positions mean the checkpoint sound was printed only once.
        assertEquals(Game.printed().indexOf("Sound: checkpoint"), Game.printed().lastIndexOf("Sound: checkpoint"));
        assertTrue(printed("Sound: checkpoint"));
    }

    @Test
    public void healthStaysWithinZeroAndTheLevelsMaximum() throws Exception {
        // Level 2 gives a maximum of 25. heal stops at that maximum, damage stops at 0, and
        // healLocked blocks heal entirely.
        Race.raceProfile.healthLevel = 2;
        run.healthBar.reset();
        assertEquals(25, run.healthBar.health);
        run.healthBar.heal(10);
        assertEquals(25, run.healthBar.health);
        run.healthBar.damage(30);
        assertEquals(0, run.healthBar.health);
        run.state.healLocked = true;
        run.healthBar.heal(10);
        assertEquals(0, run.healthBar.health);
    }

    @Test
    public void pauseStopsTheWorldUntilTheKeyOrTheButtonAgain() throws Exception {
        game.frames(40);
        Sprite shell = spawner.shells.pool.sprites[0];
        int x = shell.getX(), elapsed = spawner.elapsed;
        // Key code -7 pauses. Neither 30 frames nor key 5 moves the shell, the spawner or the
        // player, so 5 does not jump while paused.
        game.key(-7);
        game.frames(30);
        game.key('5');
        game.frames(3);
        assertEquals(x, shell.getX());
        assertEquals(elapsed, spawner.elapsed);
        assertEquals(GameScene.GROUND, player.getY());
        // A tap at (10,10) resumes: one frame later the shell is 4 pixels further left. A second
        // tap pauses and freezes the groups again.
        game.tap(10, 10);
        game.frames(1);
        assertEquals(x - 4, shell.getX());
        game.tap(10, 10);
        assertTrue(run.state.paused && EntityGroup.frozen);
    }
}
