/*
 * Contract for turning one ad object of type T into a string summary.
 */
package ad.gather.base;

public interface Gatherer<T> {

  String gather(T adObj);

}
