package unnamed;

// ScoreListener - Adapter for score events
final class ScoreListener implements ValueListener {
    
    private final GameScreen game;

    ScoreListener(EnemySpawner spawner, GameScreen game) {
        // The spawner is not used
        this.game = game;
    }

    @Override
    public final void onEvent(int event) {
        game.scoreBoard.addScore(event);
    }
}
