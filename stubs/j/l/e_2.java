// Kotlin's map, shrunk.
package j.l;

import java.util.*;
import java.util.function.Function;

public class e_2 {
  public static <T, R> List<R> a(Iterable<T> items, Function<T, R> fn) {
    List<R> result = new ArrayList<>();
    for (T item : items) result.add(fn.apply(item));
    return result;
  }
}
