package com.tf.chameleon;

/**
 * Scene indices run from 0 to getSceneCount() - 1; the engine asks for descriptors only with
 * indices in that range.
 */
public interface Scenario {
    /**
     * Get the scenario name to display to the user.
     * @return
     */
    String getScenarioName();
    
    /**
     * Get the number of scenes
     * @return
     */
    int getSceneCount();
    
    /**
     * Get the index of scene to start first
     * @return
     */
    int getStartIndex();
    
    /**
     * Get SceneDecsriptor by index
     * @param index
     * @return
     */
    SceneDescriptor getSceneDescriptor(int index);
    
    /**
     * Check whether this scenario is a circular slide show
     * @return
     */
    boolean isLooping();
    
    /**
     * Check if left-click is enabled to change scene
     * @return
     */
    boolean isClickEnabled();
}
