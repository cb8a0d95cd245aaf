/*
 * Empty class in the data package; it declares no members.
 */
package com.quabedor.checker.corrector.data;

public class DetectedLanguage_$$ExternalSynthetic0 {
}
