// Stand-in for AndEngine's VertexBufferObjectManager: written from the game's callers; holds nothing (no GL).
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
