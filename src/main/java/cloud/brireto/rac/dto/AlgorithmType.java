/*
 * Declares a fixed set of three algorithm kinds, with no fields or behaviour.
 */
package cloud.brireto.rac.dto;

public enum AlgorithmType {
  CONSTANT,
  CONTEXTUAL_BANDIT,
  OVERRIDE,
}
