/*
 * Declares six value-type constants covering numbers, strings, booleans, null, string arrays and
 * JSON nodes.
 */
package cloud.brireto.rac.dto;

public enum EppoValueType {
  NUMBER,
  STRING,
  BOOLEAN,
  NULL,
  ARRAY_OF_STRING,
  JSON_NODE,
}
