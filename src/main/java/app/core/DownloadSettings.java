/*
 * Declares an empty class with no fields or methods beyond the default constructor.
 */
package app.core;

public class DownloadSettings {
}
