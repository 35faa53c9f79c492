package ads.dialog;

/**
 * Receiver of the exit dialog's button clicks.
 */
public interface DialogCallback
{
}
