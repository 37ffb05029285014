package net.quamera.customer;

/**
 * The purpose of this class is to trigger Data Binding generated classes generation.
 */
public class DataBindingTriggerClass {
}
