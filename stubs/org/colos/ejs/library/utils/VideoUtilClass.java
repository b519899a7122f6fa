// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.colos.ejs.library.utils;

/** Kept only: no video capture here. */
public class VideoUtilClass {}
