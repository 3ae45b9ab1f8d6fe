// Stand-in for the Qupai video SDK (outside code that no registry serves): reads overlay animations for scenes.
package com.duanqu.qupai.stage.android;

import com.duanqu.qupai.stage.SceneFactory;

public interface SceneFactoryClient extends SceneFactory.Client {
}
