// Stand-in for the Qupai video SDK (outside code that no registry serves): an overlay placed on the edited video; the editor keeps a list of them.
package com.duanqu.qupai.project;

public class DIYOverlayDescriptor {
}
