/*
 * Forwards project change notifications to render-change listeners. Each onChange first records
 * the change code on the render service, then notifies every registered listener, in registration
 * order, with that service.
 */
package com.duanqu.qupai.effect;

import com.duanqu.qupai.editor.ProjectClient;

import java.util.ArrayList;

class ProjectClientDelegate implements ProjectClient.OnChangeListener{
    private final ArrayList<OnRenderChangeListener> _OnChangeListenerList = new ArrayList<OnRenderChangeListener>();
    private RenderEditService service;
    ProjectClientDelegate(RenderEditService service){
        this.service  = service;
    }
    @Override
    public void onChange(ProjectClient sender, int what) {
        ((RenderEditServiceImpl)service).updateRenderMode(what);

        for (OnRenderChangeListener listener : _OnChangeListenerList)
            listener.onRenderChange(service);
    }
    void clearListeners(){
        _OnChangeListenerList.clear();
    }
    /**
     * Allows duplicates, so a listener added twice is notified twice per change.
     */
    void addOnChangeListener(OnRenderChangeListener listener){
        _OnChangeListenerList.add(listener);
    }
    /**
     * Returns false and adds nothing when an equal listener, by equals, is already registered.
     */
    boolean addOnChangeListenerUnique(OnRenderChangeListener listener){
        boolean addSuccess = false;
        if(_OnChangeListenerList.contains(listener))
            return addSuccess;
        else {
            addSuccess = true;
            _OnChangeListenerList.add(listener);
            return  addSuccess;
        }
    }

}
