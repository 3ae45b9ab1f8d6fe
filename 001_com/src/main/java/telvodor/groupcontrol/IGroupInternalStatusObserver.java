/*
 * Observer contract that receives both the previous and the new internal group status on each
 * change.
 */
package telvodor.groupcontrol;

interface IGroupInternalStatusObserver
{
    //被观察的组建发生改变时候的回调函数
    public void onGroupInternalStatusChange(GroupInternalStatusObservable.GroupStatus oldGroupStatus, GroupInternalStatusObservable.GroupStatus newGroupStatus);
}
