// Script of the stand-in's platform page: talks to the app through the JS bridge and reports study progress.
var playing = null;
function send(name, data) {
    if (window.WebViewJavascriptBridge)
        WebViewJavascriptBridge.callHandler(name, typeof data == 'string' ? data : JSON.stringify(data), function () {});
}
function progress(msg) {
    if (playing) fetch('progress?idNumber=' + idNumber + '&id=' + playing.id + '&time=' + JSON.parse(msg).currentTime);
}
function ready() { plan.catalogList = catalog; send('getPlanDetailList', plan); }
if (window.WebViewJavascriptBridge) ready(); else document.addEventListener('WebViewJavascriptBridgeReady', ready, false);
function selectOneDetail(msg) {
    var d = JSON.parse(msg);
    catalog.forEach(function (c) {
        if (c.id == d.id) {
            playing = c;
            send('playSourcesRemote', {completeState: c.isfinish ? 1 : 0, fileUrl: c.fileUrl, watchDuration: c.watchDuration,
                detailId: '' + c.id, detailRelId: '0', randomList: [], isStudyAuth: 0, studyAuthMode: 5});
        }
    });
}
var videoOperation = progress, videoPauseOrEnd = progress, sendVideoTime = progress;
function dialogReturn() { location.reload(); }
function callJsFunction(url) { send(url == 'cancel' ? 'authFail' : 'authSuccess'); }
