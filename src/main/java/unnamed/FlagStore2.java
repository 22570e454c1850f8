package unnamed;

/**
 * 可读写的开关
 */
public interface FlagStore2 {
    boolean isEnabled();

    boolean setEnabled(boolean enabled);
}
