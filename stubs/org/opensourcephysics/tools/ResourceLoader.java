// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.opensourcephysics.tools;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Finds resources by name: under each search path in turn, then by the name alone. */
public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>();

  public static void addSearchPath(String path) {
    if (path != null && !searchPaths.contains(path)) searchPaths.add(path);
  }

  /** The resource's URL, or null where no search path holds it. */
  public static URL getResource(String name) {
    for (String path : searchPaths) {
      URL url = find(path + name);
      if (url != null) return url;
    }
    return find(name);
  }

  /** A path on the class path, or a URL when the path is one. */
  private static URL find(String path) {
    URL url = ResourceLoader.class.getClassLoader().getResource(path);
    if (url != null || !path.contains(":/")) return url;
    try (InputStream in = (url = new URL(path.replace(" ", "%20"))).openStream()) {
      return url;
    } catch (Exception exc) {
      return null;
    }
  }
}
