// Stand-in for the Qupai video SDK (outside code that no registry serves): the animation of an overlay asset, as SceneFactoryClientImpl reads it from
// its JSON; none of its members is read by the code that compiles.
package com.duanqu.qupai.bean;

public class DynamicImage {
}
