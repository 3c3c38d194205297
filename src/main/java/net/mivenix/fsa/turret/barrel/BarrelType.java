package net.mivenix.fsa.turret.barrel;

/**
 * Describes the barrel arrangement available on a turret chassis.
 */
public enum BarrelType {
    SINGLE,
    DOUBLE,
    SINGLE_AT
}
