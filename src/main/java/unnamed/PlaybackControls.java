package unnamed;

public interface PlaybackControls {

    /**
     * State queries, seeking and visibility controls for one player, which getId identifies.
     */
    boolean isBuffering();
    boolean isLooping();
    boolean isPlayingAudio();
    boolean isReady();
    boolean isPrepared();
    boolean isPaused();
    boolean isFinished();
    boolean hasError();

    long getPosition();
    long getDuration();

    void resume();
    void pause();
    void stop();

    void seekTo(long position);

    void setMuted(boolean muted);
    void setLooping(boolean looping);
    void setVisible(boolean visible);

    String getId();
}
