/*
 * Exposes the mesh data of an animated gradient to readers.
 */
package io.github.om252345.composemeshgradient.utils

interface AnimatedMeshState {
    val meshData: MeshData
}
