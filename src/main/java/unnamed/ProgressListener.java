package unnamed;

// ProgressListener - Adapter for progress/score events
final class ProgressListener implements ValueListener {
    
    private final GameScreen game;

    ProgressListener(EnemySpawner spawner, GameScreen game) {
        // The spawner is not used
        this.game = game;
    }

    @Override
    public final void onEvent(int event) {
        game.scoreBoard.addProgress(event);
    }
}
