package unnamed;

/**
 * Told when the user asks to delete the video at a list position.
 */
public interface DeleteListener {
    void onDeleteRequested(int position);
}
