// Stand-in for AndEngine's IResolutionPolicy: written from the game's callers; nothing is measured without a GL surface.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
