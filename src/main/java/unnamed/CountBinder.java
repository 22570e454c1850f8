/*
 * Callers push a plain int through setCount; implementers decide the rendering.
 */
package unnamed;

/**
 * 把数量显示到视图上
 */
public interface CountBinder {
    void setCount(int count);
}
