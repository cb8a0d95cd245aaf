/*
 * Empty class with no fields or methods; it carries no behavior.
 */
package com.quabedor.checker.corrector;

public class DataBindingTriggerClass {
}
