// Stand-in for the outside simulation library, which no registry here serves: written from its callers.
package org.opensourcephysics.tools;

/** The full data tool; only kept here. */
public class ToolForDataFull extends ToolForData {}
