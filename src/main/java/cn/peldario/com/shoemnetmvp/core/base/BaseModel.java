/*
 * Marker for model types. It declares nothing, so any class can serve as a model.
 */
package cn.peldario.com.shoemnetmvp.core.base;

public interface BaseModel {
}
