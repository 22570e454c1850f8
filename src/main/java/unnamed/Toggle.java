/*
 * A switch whose on/off state callers can read and set.
 */
package unnamed;

/**
 * 可读写的开关
 */
public interface Toggle {
    boolean isEnabled();

    boolean setEnabled(boolean enabled);
}
