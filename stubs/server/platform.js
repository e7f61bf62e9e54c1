// Script of the stand-in's platform page: it sends each bridge message as the stand-in bridge takes it,
// "yy://<handler>/<encodeURIComponent(data)>" through a hidden iframe, and shows the replies (yyBridgeResponse).
// One button a service calls the app's handler with data from the stand-in's store (idNumber, memberId, study, catalog, plan);
// the functions the app calls back show what they got and post to the stand-in what the backend keeps
// (/platform/<lessonId>/<kind>, whose answer is the kept list); the stand-in decides the face checks.
var playing = null, exam = false, place = '', out = document.createElement('p');
document.body.appendChild(out);
function show(text) { out.textContent = text.slice(0, 200); }
function send(name, data) {
    var f = document.createElement('iframe');
    f.style.display = 'none';
    f.src = 'yy://' + name + '/' + encodeURIComponent(data == null ? '' : typeof data == 'string' ? data : JSON.stringify(data));
    document.body.appendChild(f);
    setTimeout(function () { document.body.removeChild(f); }, 1000);
}
window.yyBridgeResponse = function (name, data) { show(name + ' 回复: ' + data); };
function keep(kind, value, then) {
    fetch(kind + '?idNumber=' + idNumber, {method: 'POST', body: value}).then(function (r) {
        if (!r.ok) send('showError', {errorDesc: '保存失败 ' + kind + ' ' + r.status});
        return r.json();
    }).then(then || function () {});
}
function passed(list) { return list[list.length - 1].pass == 'true'; }
function progress(msg) {
    show('学时 ' + msg);
    if (playing) fetch('progress?idNumber=' + idNumber + '&id=' + playing.id + '&time=' + JSON.parse(msg).currentTime);
}
plan.catalogList = catalog;
[['进入学习', 'getPlanDetailList', plan], ['考试', 'submitFromWeb'],
    ['文档', 'documentURL', {documentURL: location.origin + '/upload/' + study.document, materialType: '1',
        performId: '' + study.lessonId, materialId: study.document, detailRelId: '0'}],
    ['扫码签到', 'getScanQRcodeByH5', {teachingId: study.teachingId}], ['当前地址', 'getAddressByH5'],
    ['电子围栏', 'getElectronicFenceByH5', {lngInit: study.lngInit, latInit: study.latInit, radius: study.radius}],
    ['拍照', 'getPhotoByH5'], ['人脸签到', 'getVivoDetectionByH5', {isVivo: study.isVivo, isError: '0'}],
    ['计划签字', 'planSignMethod', {staffId: memberId, planId: study.lessonId}], ['签名', 'getVcdSignByH5'],
    ['隐患排查签字', 'getDangerCheckSign'], ['隐患排查人', 'getStaffName'], ['隐患排查完成', 'dangerCheckFinish'],
    ['切换方案', 'getDetailVersion'], ['学习材料变更', 'detailChangeByH5'], ['今日学时已满', 'dialogMaxNetworkHoursDay']
].forEach(function (c) {
    var b = document.createElement('button');
    b.textContent = c[0];
    b.onclick = function () { exam = c[1] == 'submitFromWeb'; send(c[1], c[2]); };
    document.body.insertBefore(b, out);
});
setInterval(function () { if (playing) send('getPlayTime'); }, 10000);
function selectOneDetail(msg) {
    var d = JSON.parse(msg);
    catalog.forEach(function (c) {
        if (c.id == d.id) {
            playing = c;
            send('playSourcesRemote', {completeState: c.isfinish ? 1 : 0, fileUrl: c.fileUrl, watchDuration: c.watchDuration,
                detailId: '' + c.id, detailRelId: '0', randomList: JSON.parse(study.randomList), isStudyAuth: +study.isStudyAuth,
                studyAuthMode: +study.studyAuthMode});
        }
    });
}
function selectFinalExam(msg) { show('selectFinalExam: ' + msg); exam = true; send('submitFromWeb'); }
var videoOperation = progress, videoPauseOrEnd = progress, sendVideoTime = progress;
function dialogReturn() { location.reload(); }
function callJsFunction(url) {
    var forExam = exam;
    exam = false;
    show('callJsFunction: ' + url);
    keep('face', url, function (list) { send(passed(list) ? 'authSuccess' : forExam ? 'authFailForExam' : 'authFail'); });
}
function setVivoDetectionByH5(url) {
    show('setVivoDetectionByH5: ' + url);
    keep('face', url, function (list) {
        if (passed(list)) keep('sign', JSON.stringify({address: place, face: url}), function (signs) {
            send('signNotifyByH5', '签到成功 ' + signs[signs.length - 1].time);
        });
        else if (url == 'cancel') send('dialogDestroy');
        else send('getVivoDetectionByH5', {isVivo: study.isVivo, isError: '1'});
    });
}
function getTeachingSignPage(msg) {
    show('getTeachingSignPage: ' + msg);
    keep('sign', '', function (list) {
        send('setTeachingSignPage', {isSite: list.length ? '1' : '0', list: list.map(function (s, i) {
            return {id: '' + (i + 1), teachingName: plan.planName, signInDate: s.time.slice(0, 16), signInDateAll: s.time.slice(0, 10),
                signOutDate: '', duration: '0', address: JSON.parse(s.value).address, signType: '1', signMidDate: '', isMiddle: '0',
                createDate: s.time.slice(0, 10)};
        })});
    });
}
function setAddressByH5(msg) { place = JSON.parse(msg).address; show('setAddressByH5: ' + msg); keep('address', msg); }
[['setPhotoByH5', 'photo'], ['setScanQRcodeByH5', 'qrcode'], ['setElectronicFenceByH5', 'fence'], ['updatePlanSignFuc', 'plansign'],
    ['saveVehicle', 'signature'], ['setDangerCheckSign', 'dangersign'], ['addDocumentPeriod', 'document'], ['setStaffName', 'staff'],
    ['setDetailVersion', 'version']
].forEach(function (c) { window[c[0]] = function (msg) { show(c[0] + ': ' + msg); keep(c[1], msg); }; });
