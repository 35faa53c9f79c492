package ads.misadex;

/**
 * Animation type enumeration
 */
public enum AnimationType {
    /**
     * NONE is declared first, so its ordinal is 0.
     */
    NONE,
    SLIDE_LEFT_TO_RIGHT,
    SLIDE_RIGHT_TO_LEFT,
    ROTATE,
}
